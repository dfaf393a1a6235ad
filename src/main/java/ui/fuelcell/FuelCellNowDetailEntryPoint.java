package ui.fuelcell;

/**
 * FuelCellBaseDetailFragment casts its component to this type.
 */
public interface FuelCellNowDetailEntryPoint {
  void injectFuelCellNowDetailFragment(io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellNowDetailFragment instance);
}

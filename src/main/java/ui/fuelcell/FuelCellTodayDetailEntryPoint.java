package ui.fuelcell;

/**
 * FuelCellTodayBaseDetailFragment casts its component to this type.
 */
public interface FuelCellTodayDetailEntryPoint {
  void injectFuelCellTodayDetailFragment(io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment instance);
}

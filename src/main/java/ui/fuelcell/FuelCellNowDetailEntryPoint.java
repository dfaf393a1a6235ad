package ui.fuelcell;

/**
 * Empty marker interface. FuelCellBaseDetailFragment casts its component to this type.
 */
public interface FuelCellNowDetailEntryPoint {
}

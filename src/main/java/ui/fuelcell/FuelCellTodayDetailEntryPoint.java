package ui.fuelcell;

/**
 * Empty marker interface. FuelCellTodayBaseDetailFragment casts its component to this type.
 */
public interface FuelCellTodayDetailEntryPoint {
}

/*
 * Empty common base for the StgBattery*Status singletons under OperationMode.
 */
package app.battery.mode;

public abstract class StgBatteryOperationStatus implements OperationMode {

}

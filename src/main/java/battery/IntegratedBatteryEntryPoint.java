package battery;

/**
 * Injector of IntegratedBatteryActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface IntegratedBatteryEntryPoint {
  void injectIntegratedBatteryActivity(io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity instance);
}

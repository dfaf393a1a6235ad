package devicesettings;

/**
 * Injector of DeviceSettingsActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSettingsEntryPoint {
  void injectDeviceSettingsActivity(io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity instance);
}

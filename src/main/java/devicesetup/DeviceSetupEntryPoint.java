package devicesetup;

/**
 * Injector of DeviceSetupActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSetupEntryPoint {
  void injectDeviceSetupActivity(io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity instance);
}

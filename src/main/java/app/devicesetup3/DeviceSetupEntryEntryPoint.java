package app.devicesetup3;

/**
 * Injector of DeviceSetupEntryFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSetupEntryEntryPoint {
  void injectDeviceSetupEntryFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupEntryFragment instance);
}

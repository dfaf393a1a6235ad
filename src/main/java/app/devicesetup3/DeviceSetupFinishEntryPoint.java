package app.devicesetup3;

/**
 * Injector of DeviceSetupFinishFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSetupFinishEntryPoint {
  void injectDeviceSetupFinishFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment instance);
}

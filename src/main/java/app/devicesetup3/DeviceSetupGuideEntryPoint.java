package app.devicesetup3;

/**
 * Injector of DeviceSetupGuideFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSetupGuideEntryPoint {
  void injectDeviceSetupGuideFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupGuideFragment instance);
}

package app.devicesetup3;

/**
 * Injector of DeviceSetupCheckFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSetupCheckEntryPoint {
  void injectDeviceSetupCheckFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment instance);
}

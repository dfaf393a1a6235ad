package app.devicesetup3;

/**
 * Interface that the Hilt component is cast to when the name fragment is injected.
 */
public interface DeviceSetupNameEntryPoint {
  void injectDeviceSetupNameFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment instance);
}

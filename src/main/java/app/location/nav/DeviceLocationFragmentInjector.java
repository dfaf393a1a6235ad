package app.location.nav;

/**
 * Injector of DeviceLocationFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceLocationFragmentInjector {
  void injectDeviceLocationFragment(io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationFragment instance);
}

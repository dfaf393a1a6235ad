package location;

/**
 * Injector of DeviceLocationActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface LocationEntryPoint {
  void injectDeviceLocationActivity(io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity instance);
}

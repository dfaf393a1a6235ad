package devicedetail;

/**
 * Injector of DeviceDetailActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceDetailEntryPoint {
  void injectDeviceDetailActivity(io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity instance);
}

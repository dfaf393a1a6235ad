package dashboard;

/**
 * Injector of DarfonPOCActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceEntryPoint {
  void injectDarfonPOCActivity(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonPOCActivity instance);
}

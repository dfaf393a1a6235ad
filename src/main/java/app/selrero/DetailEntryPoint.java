package app.selrero;

/**
 * The cast target for generatedComponent() in the detail fragment; it injects that fragment.
 */
public interface DetailEntryPoint {
  void injectSelreRoDetailFragment(io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment instance);
}

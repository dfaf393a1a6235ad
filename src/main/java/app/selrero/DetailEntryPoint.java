package app.selrero;

/**
 * Has no members; it only serves as the cast target for generatedComponent() in the detail
 * fragment.
 */
public interface DetailEntryPoint {
  void injectSelreRoDetailFragment(io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment instance);
}

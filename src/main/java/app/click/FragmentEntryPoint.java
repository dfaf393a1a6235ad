package app.click;

/**
 * Injector of BranListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectBranListFragment(io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment instance);
}

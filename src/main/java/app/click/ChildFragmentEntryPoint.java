package app.click;

/**
 * Injector of ModelListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectModelListFragment(io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment instance);
}

package app.modellist;

/**
 * Injector of ModelListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectModelListFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment instance);
}

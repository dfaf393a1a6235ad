package charts;

/**
 * Injector of DarfonPvFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectDarfonPvFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment instance);
}

package app.dashboard.device;

/**
 * Injector of DarfonDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectDarfonDetailFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment instance);
}

package app.lorderio;

/**
 * Injector of LordeRioFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface LordeRioComponent {
  void injectLordeRioFragment(io.mirilin.dalretia.ui.main.device.detail.motion.fragment.LordeRioFragment instance);
}

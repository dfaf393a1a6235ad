package app.devicesetup.actions;

/**
 * Injector of BarcodeCaptureFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectBarcodeCaptureFragment(io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment instance);
}

package app.devicesetup.actions;

/**
 * Injector of InputPIDFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface InputPIDFragmentInjector {
  void injectInputPIDFragment(io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment instance);
}

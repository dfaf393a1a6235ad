package app.device.hilt;

/**
 * Injector of PWDBoardDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectPWDBoardDetailFragment(io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment instance);
}

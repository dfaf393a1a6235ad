package app.device.hilt;

/**
 * Injector of PwdChannelDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectPwdChannelDetailFragment(io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment instance);
}

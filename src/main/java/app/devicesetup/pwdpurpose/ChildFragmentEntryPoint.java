package app.devicesetup.pwdpurpose;

/**
 * Injector of PwdWhiteListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectPwdWhiteListFragment(io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment instance);
}

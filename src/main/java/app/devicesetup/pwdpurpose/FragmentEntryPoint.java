package app.devicesetup.pwdpurpose;

/**
 * Injector of PwdPurposeFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectPwdPurposeFragment(io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment instance);
}

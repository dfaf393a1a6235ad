package app.signup;

/**
 * Injector of SignUpPwdFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface PageFragmentEntryPoint {
  void injectSignUpPwdFragment(io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment instance);
}

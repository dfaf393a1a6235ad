package app.signup;

/**
 * Injector of SignUpVerifyFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SheetFragmentEntryPoint {
  void injectSignUpVerifyFragment(io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment instance);
}

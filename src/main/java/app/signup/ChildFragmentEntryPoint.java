package app.signup;

/**
 * Injector of SignUpNameFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectSignUpNameFragment(io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment instance);
}

package app.signup;

/**
 * Injector of SignUpFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectSignUpFragment(io.mirilin.dalretia.ui.signin.signup.SignUpFragment instance);
}

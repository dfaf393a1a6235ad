package signin;

/**
 * Injector of SignInActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SignInEntryPoint {
  void injectSignInActivity(io.mirilin.dalretia.ui.signin.SignInActivity instance);
}

package app.biometrics;

/**
 * Injector of SetBiometricFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface BiometricComponent {
  void injectSetBiometricFragment(io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment instance);
}

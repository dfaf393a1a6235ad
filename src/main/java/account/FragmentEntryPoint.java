package account;

/**
 * Injector of EditProfileFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectEditProfileFragment(io.mirilin.dalretia.ui.main.account.EditProfileFragment instance);
}

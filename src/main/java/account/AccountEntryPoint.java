package account;

/**
 * Injector of ProfileActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface AccountEntryPoint {
  void injectProfileActivity(io.mirilin.dalretia.ui.main.account.ProfileActivity instance);
}

package app.ui.accountentry;

/**
 * Injector of AccountEntryFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectAccountEntryFragment(io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment instance);
}

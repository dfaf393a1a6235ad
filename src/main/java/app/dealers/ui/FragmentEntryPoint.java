package app.dealers.ui;

/**
 * Injector of DealerListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectDealerListFragment(io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment instance);
}

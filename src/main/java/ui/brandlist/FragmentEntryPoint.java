package ui.brandlist;

/**
 * Injector of BrandListFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectBrandListFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment instance);
}

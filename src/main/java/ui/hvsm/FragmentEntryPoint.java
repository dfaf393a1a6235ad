package ui.hvsm;

/**
 * Injector of HVSMTodayDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectHVSMTodayDetailFragment(io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailFragment instance);
}

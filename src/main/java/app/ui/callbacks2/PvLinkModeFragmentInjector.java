package app.ui.callbacks2;

/**
 * Injector of PvLinkModeFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface PvLinkModeFragmentInjector {
  void injectPvLinkModeFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment instance);
}

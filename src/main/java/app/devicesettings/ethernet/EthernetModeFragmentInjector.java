package app.devicesettings.ethernet;

/**
 * Injector of EthernetModeFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface EthernetModeFragmentInjector {
  void injectEthernetModeFragment(io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment instance);
}

package app.devicesettings2;

/**
 * Injector of EcnNetworkSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface EcnNetworkSettingFragmentInjector {
  void injectEcnNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.EcnNetworkSettingFragment instance);
}

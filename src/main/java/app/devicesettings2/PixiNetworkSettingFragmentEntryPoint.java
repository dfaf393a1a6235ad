package app.devicesettings2;

/**
 * Injector of PixiNetworkSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface PixiNetworkSettingFragmentEntryPoint {
  void injectPixiNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.PixiNetworkSettingFragment instance);
}

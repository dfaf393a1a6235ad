package app.devicesettings2;

/**
 * Injector of AttoNetworkSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectAttoNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment instance);
}

package app.devicesettings2;

/**
 * Injector of CubeNetworkSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectCubeNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment instance);
}

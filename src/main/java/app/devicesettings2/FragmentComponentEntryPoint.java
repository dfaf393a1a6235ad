/*
 * Injection hook that EdgeNetworkSettingFragmentBase calls on its component while attaching.
 */
package app.devicesettings2;

public interface FragmentComponentEntryPoint {
  void injectEdgeNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment instance);
}

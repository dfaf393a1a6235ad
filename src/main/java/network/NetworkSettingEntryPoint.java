package network;

/**
 * Injector of NetworkSettingActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface NetworkSettingEntryPoint {
  void injectNetworkSettingActivity(io.mirilin.dalretia.ui.devicesettings.network.NetworkSettingActivity instance);
}

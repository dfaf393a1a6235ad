package settings;

/**
 * Injector of KpGwbpASettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface KpGwbpASettingsInjector {
  void injectKpGwbpASettingsFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment instance);
}

package app.settings2;

/**
 * Injector of BeepSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface BeepSettingsInjector {
  void injectBeepSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsFragment instance);
}

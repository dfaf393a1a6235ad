package forms;

/**
 * Injector of GeneralSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectGeneralSettingsFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsFragment instance);
}

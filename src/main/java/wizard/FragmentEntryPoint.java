package wizard;

/**
 * Injector of GatewaySettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectGatewaySettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsFragment instance);
}

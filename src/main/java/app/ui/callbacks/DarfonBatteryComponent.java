package app.ui.callbacks;

/**
 * Component interface used to cast the result of generatedComponent for the battery fragment.
 */
public interface DarfonBatteryComponent {
}

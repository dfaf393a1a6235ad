package app.devicesettings2;

/**
 * An empty entry point; casting the component to it only checks the component type.
 */
public interface FragmentComponentEntryPoint {
}

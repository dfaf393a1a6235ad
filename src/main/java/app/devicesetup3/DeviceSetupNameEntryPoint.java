package app.devicesetup3;

/**
 * Marker interface that the Hilt component is cast to when the name fragment is injected.
 */
public interface DeviceSetupNameEntryPoint {
}

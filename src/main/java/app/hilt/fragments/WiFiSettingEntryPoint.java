/*
 * Member-less interface that the cloud Wi-Fi fragment base casts its component to.
 */
package app.hilt.fragments;

public interface WiFiSettingEntryPoint {
}

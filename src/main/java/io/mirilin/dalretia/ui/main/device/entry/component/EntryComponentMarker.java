package io.mirilin.dalretia.ui.main.device.entry.component;

/**
 * Marker interface without members.
 */
public interface EntryComponentMarker {
}

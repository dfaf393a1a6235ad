package io.mirilin.dalretia.ui.main.device.detail.cam.view;

/**
 * Marker interface with no members.
 */
public interface VideoEventListener {
}

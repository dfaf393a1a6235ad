package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

/**
 * Status value that provides a code, a flag and a string resource for display.
 */
public interface StatusDisplayInfo {
    int getCode();

    EVStatusFlag getFlag();

    int asStringRes();
}

package io.mirilin.dalretia.architecture.ui.dialog;

/** Base interface for dialog configurations */
public interface DialogRequest {
    // Marker interface
}

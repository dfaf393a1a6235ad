/*
 * Enumerates three scroll phases: IDLE, DRAGGING and SETTING.
 */
package io.mirilin.dalretia.architecture.ui.recyclerview.intercafe

enum class ScrollState {
    IDLE,
    DRAGGING,
    SETTING
}

/*
 * The outcomes a dialog dismissal can report through DialogEvent.
 */
package io.mirilin.dalretia.architecture.ui.dialog

enum class DialogActionType {
    MAIN,
    SECONDARY,
    TIMEOUT,
    CANCEL
}

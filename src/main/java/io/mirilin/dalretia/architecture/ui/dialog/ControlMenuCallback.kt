/*
 * Routes events from a dialog's input field and action buttons back to its DialogController,
 * selected by handlerId. Input text updates the controller's inputText, and a button press
 * dismisses the dialog with a MAIN or SECONDARY event.
 */
package io.mirilin.dalretia.architecture.ui.dialog

// handlerId 0: input text changed, 1: main action, otherwise: secondary action
class ControlMenuCallback(
    private val controller: DialogController,
    private val handlerId: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) = when (handlerId) {
        0 -> {
            // The argument must be a String. Any other value, including null, makes the cast
            // throw. Button handlers ignore their argument.
            val text = p as String
            controller.inputText = text
        }
        1 -> {
            controller.dismiss(
                DialogEvent(
                    actionType = DialogActionType.MAIN,
                    source = controller,
                )
            )
        }
        else -> {
            controller.dismiss(
                DialogEvent(
                    actionType = DialogActionType.SECONDARY,
                    source = controller,
                )
            )
        }
    }

}

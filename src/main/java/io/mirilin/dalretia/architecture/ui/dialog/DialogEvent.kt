package io.mirilin.dalretia.architecture.ui.dialog

/**
 * Run once the dialog is dismissed: reports how it was closed to the matching callback of its
 * config, with the config status and the text typed in an input dialog.
 */
class DialogEvent(val actionType: DialogActionType, val source: DialogController) : () -> Unit {
    override fun invoke() {
        val config = source.config
        val callback = when (actionType) {
            DialogActionType.MAIN -> config.mainAction?.callback
            DialogActionType.SECONDARY -> config.secondaryAction?.callback
            DialogActionType.TIMEOUT -> config.timeoutCallback
            DialogActionType.CANCEL -> config.cancelCallback
        }
        callback?.invoke(config.status, actionType, source.inputText)
    }
}

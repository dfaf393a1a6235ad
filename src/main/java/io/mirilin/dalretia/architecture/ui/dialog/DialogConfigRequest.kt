package io.mirilin.dalretia.architecture.ui.dialog

/**
 * Pairs a dialog config with an optional callback that gets the controller once the dialog is
 * shown.
 */
class DialogConfigRequest(val config: DialogConfig, val onShow: ((DialogController) -> Unit)?) :
    DialogCallbackHolder(null)

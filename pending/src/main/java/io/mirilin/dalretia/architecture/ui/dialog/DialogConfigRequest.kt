package io.mirilin.dalretia.architecture.ui.dialog

import app.settings2.BeepSettingsActionFactory

/**
 * Pairs a dialog config with an optional callback kept by the holder base class.
 */
class DialogConfigRequest(val config: DialogConfig, callback: BeepSettingsActionFactory?) :
    DialogCallbackHolder(callback)

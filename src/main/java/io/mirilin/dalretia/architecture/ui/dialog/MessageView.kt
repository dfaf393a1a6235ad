package io.mirilin.dalretia.architecture.ui.dialog

import android.view.View

/**
 * Message given as a view; DialogController adds it to the message container as it is.
 */
class MessageView(val view: View) : DialogMessage()

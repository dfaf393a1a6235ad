package io.mirilin.dalretia.architecture.ui.dialog

/**
 * The message part of a DialogConfig: a plain text (MessageText) or a ready view (MessageView).
 */
abstract class DialogMessage

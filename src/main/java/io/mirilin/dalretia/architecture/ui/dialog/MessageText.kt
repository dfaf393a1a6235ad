/*
 * Plain-text dialog message. DialogController inflates a TextView to show it.
 */
package io.mirilin.dalretia.architecture.ui.dialog

class MessageText(val text: String) : DialogMessage()

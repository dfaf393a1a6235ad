/*
 * Holds the settings that DialogController reads when it builds a dialog. The type picks the
 * content layout, and contentLayoutResource or contentLayoutView are read only for CUSTOM. A null
 * mainAction or secondaryAction hides that button, and a non-null inputAction turns the input into
 * a password field.
 */
package io.mirilin.dalretia.architecture.ui.dialog

import android.view.View

data class DialogConfig(
    val status: Int = 0,
    val type: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
    val contentLayoutResource: Int? = null,
    val contentLayoutView: View? = null,
    val title: String = "",
    val message: DialogMessage = MessageText(""),
    val mainAction: StyledDialogParams? = null,
    val secondaryAction: StyledDialogParams? = null,
    val inputAction: InputDialogParams? = null,
    val isCancelable: Boolean = true,
    val isOutsideCancelable: Boolean = true,
    val timeout: Long? = null,
    val dismissAfterTimeout: Boolean = true,
    val timeoutCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    val cancelCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    val dialogOrientation: Int = 12,
)

package io.mirilin.dalretia.architecture.ui.dialog

import android.view.View
import com.google.android.gms.internal.mlkit_common.d_2

/**
 * Every field has a default, so a bare DialogConfig() gives a cancelable vertical-action dialog
 * with empty title and message.
 */
data class DialogConfig(
    val status: Int = 0,
    val type: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
    val contentLayoutResource: Int? = null,
    val contentLayoutView: View? = null,
    val title: String = "",
    val message: d_2 = MessageText(""),
    val mainAction: StyledDialogParams? = null,
    val secondaryAction: StyledDialogParams? = null,
    val inputAction: InputDialogParams? = null,
    val isCancelable: Boolean = true,
    val isOutsideCancelable: Boolean = true,
    val timeout: Long? = null,
    val dismissAfterTimeout: Boolean = true,
    val timeoutCallback: f8.d_2? = null,
    val cancelCallback: f8.d_2? = null,
    val dialogOrientation: Int = 12,
)

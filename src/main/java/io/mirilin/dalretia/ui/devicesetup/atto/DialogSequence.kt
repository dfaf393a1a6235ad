package io.mirilin.dalretia.ui.devicesetup.atto

import androidx.fragment.app.Fragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.InputDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams

// Step keys of an association dialog sequence.
const val INPUT_BARCODE = 0
const val INPUT_PRODUCT_KEY = 1

// Error code handed to the retry handler when a scanned serial is refused.
const val ERROR_SERIAL_ID = 40302

/**
 * The input dialogs of one association flow, in the order they were added, each under its step key.
 */
class DialogSequence {
    val steps = mutableListOf<Pair<Int, DialogConfig>>()

    fun add(step: Pair<Int, DialogConfig>) {
        steps.add(step)
    }
}

/**
 * An input dialog for a serial or product key. Its main action passes the entered text to onConfirm,
 * or, when there is none, to onBarcodeDetected as the detected code.
 */
fun Fragment.inputSerialDialogConfig(
    isCancelable: Boolean = true,
    onBarcodeDetected: ((String) -> Unit)? = null,
    messageRes: Int? = null,
    onConfirm: ((String) -> Unit)? = null,
): DialogConfig = DialogConfig(
    type = NDDialog.Type.VERTICAL_ACTION,
    inputAction = InputDialogParams("", messageRes?.let { getString(it) } ?: "", null, null),
    mainAction = StyledDialogParams(getString(R.string.ok)).apply {
        callback = { _, _, input ->
            (onConfirm ?: onBarcodeDetected)?.invoke(input as String? ?: "")
        }
    },
    isCancelable = isCancelable,
)

/*
 * Turns an error code into a DialogConfig, and supplies a fallback NDError for responses that
 * carry none. createGeneralErrorConfig first lets an optional interceptor build the whole dialog.
 * Otherwise it picks a title and message from the code, then puts the main button, an optional
 * second button and the cancel callback into one config.
 */
package io.mirilin.dalretia.network.retrofit

import android.content.Context
import androidx.annotation.StringRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

fun Context.createGeneralErrorConfig(
    errorCode: Int,
    dialogType: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
    @StringRes mainActionString: Int = R.string.msg_pneie_ok,
    mainDismissCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    @StringRes secondaryActionString: Int? = null,
    secondaryDismissCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    cancelCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    interceptor: Function1<Any?, Any?>? = null
): DialogConfig {
    // The interceptor gets the raw code and must return a DialogConfig or null. Any other non-null
    // value makes this cast throw ClassCastException.
    val handled = interceptor?.invoke(errorCode) as DialogConfig?
    if (handled != null) {
        return handled
    }
    // The three named codes are matched before the range test, so they keep their own text. Socket
    // and IO errors share one title and message.
    val (title, message) = when (errorCode) {
        EXCEPTION_SOCKET_TIMEOUT_ERROR -> getString(R.string.dispatching_function_title_4) to getString(R.string.dispatching_function_message_4)

        EXCEPTION_SOCKET_ERROR -> getString(R.string.general_error_dialog_config_2) to getString(R.string.general_error_dialog_config)

        EXCEPTION_IO_ERROR -> getString(R.string.general_error_dialog_config_2) to getString(R.string.general_error_dialog_config)

        else -> {
            // The message format strings take the error code as their only argument
            if (errorCode / 100 == 5) {
                getString(R.string.general_error_item) to
                        String.format(getString(R.string.device_entry_controls_message_3), errorCode.toString())
            } else {
                getString(R.string.general_error_else_2) to
                        String.format(getString(R.string.general_error_else), errorCode.toString())
            }
        }
    }
    val warning = MessageText(message)
    val primaryButton: StyledDialogParams = getString(mainActionString).let { string ->
        StyledDialogParams(string, null).apply {
            callback = mainDismissCallback
        }
    }
    // The second button exists only when its string is given. Without that string,
    // secondaryDismissCallback is dropped.
    val secondaryButton: StyledDialogParams? = secondaryActionString?.let { res ->
        getString(res).let { string ->
            StyledDialogParams(string, null).apply {
                callback = secondaryDismissCallback
            }
        }
    }

    return DialogConfig(
        type = dialogType,
        status = errorCode,
        title = title,
        message = warning,
        mainAction = primaryButton,
        secondaryAction = secondaryButton,
        cancelCallback = cancelCallback
    )
}

/**
 * Gives callers a non-null NDError, building one with EXCEPTION_ERROR when the response has no
 * ndError.
 */
fun <T : Any?> NDDalretiaResponse<T>.ensureNDError(): NDError {
    return ndError ?: NDError(EXCEPTION_ERROR, "")
}

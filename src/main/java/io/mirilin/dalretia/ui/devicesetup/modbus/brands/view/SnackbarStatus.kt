package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The kind of message a snackbar of the brand screens carries. */
enum class SnackbarStatus {
    ERROR
}

/** Shows this text in a snackbar on [view], for long when [isLong]; a null text shows nothing. */
fun String?.showSnackBar(view: View, status: SnackbarStatus, isLong: Boolean) {
    this ?: return
    Snackbar.make(view, this, if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}

package datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R

/**
 * Colours the date picker dialog's buttons with the app's primary colour once it is shown.
 */
class DatePickerShowListener(private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val color = ContextCompat.getColor(context, R.color.primary)
        (dialog as? DatePickerDialog)?.apply {
            getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
            getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        }
    }
}

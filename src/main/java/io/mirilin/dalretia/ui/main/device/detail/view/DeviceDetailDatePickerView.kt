/*
 * Shows one selected day between a back and a forward button and keeps both buttons' enabled
 * states in step with that day. Assigning currentTimestamp is the only path that redraws the
 * yyyy-MM-dd text, re-checks both buttons and calls onDateSelectedHandler. minDateInDays only
 * stores a lower bound, so it should be assigned before currentTimestamp; a bound set later
 * applies at the next timestamp change.
 */
package io.mirilin.dalretia.ui.main.device.detail.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.ui.datepicker.DatePickerClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

class DeviceDetailDatePickerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val previousDayButton: ImageView
    private val nextDayButton: ImageView
    private val dateText: TextView

    var onDateSelectedHandler: Function1<Any?, Any?>? = null

    /**
     * Each assignment, including null, goes straight to the date text and replaces its earlier
     * listener.
     */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            dateText.setOnClickListener(value)
        }

    /** The date picker dialog opened from this view, dismissed by dismissActiveDialog. */
    var activeDialog: Dialog? = null

    fun dismissActiveDialog() {
        activeDialog?.dismiss()
        activeDialog = null
    }

    var minDateInDays: Int? = null
        set(value) {
            field = value
            if (value != null) {
                // Midnight of the earliest selectable day, (value - 2) days before today
                val minDate = Calendar.getInstance()
                minDate[Calendar.HOUR_OF_DAY] = 0
                minDate[Calendar.MINUTE] = 0
                minDate[Calendar.SECOND] = 0
                minDate[Calendar.MILLISECOND] = 0
                // Example: value 7 moves back 5 days, value 2 keeps today's midnight, and value 1
                // moves forward to tomorrow's midnight.
                minDate.add(Calendar.DATE, -(value - 2))
                minDateMillis = minDate.timeInMillis
            }
        }

    /**
     * Stays 0 until minDateInDays gets a non-null value, so until then any positive timestamp
     * leaves the previous-day button enabled.
     */
    private var minDateMillis: Long = 0

    val millisPerDay: Long = 1000L * 60 * 60 * 24

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    var currentTimestamp: Long? = null
        set(value) {
            // Assigning the same timestamp again does nothing, so the handler fires only on a
            // change; null is stored but leaves the text and buttons as they were.
            if (value != field) {
                field = value

                if (value != null) {
                    val isToday = DateUtils.isToday(value)

                    nextDayButton.isEnabled = !isToday

                    // The comparison is strict, so a timestamp exactly at the minimum midnight
                    // disables going back.
                    val canDecrementDate = value > minDateMillis
                    previousDayButton.isEnabled = canDecrementDate

                    val dateString = dateFormat.format(value)
                    dateText.text = dateString

                    onDateSelectedHandler?.invoke(value)
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_device_detail_date_picker, this, true)

        previousDayButton = findViewById(R.id.previous_day_button)
        nextDayButton = findViewById(R.id.next_day_button)
        dateText = findViewById(R.id.date_text)

        previousDayButton.setOnClickListener(DatePickerClickListener(this, 0))
        nextDayButton.setOnClickListener(DatePickerClickListener(this, 1))
    }
}

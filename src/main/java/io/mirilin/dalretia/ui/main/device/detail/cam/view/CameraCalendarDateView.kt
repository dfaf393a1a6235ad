package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One date cell of CameraCalendarView: it holds the day it shows and a label marking that the day
 * holds recordings.
 */
class CameraCalendarDateView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The start of the day the cell shows, in milliseconds.
     */
    var timestamp: Long = 0L

    val dateMillis: Long
        get() = timestamp

    /**
     * Whether the day holds recordings; CalendarDateEnabler disables the label of such a day
     * while it is not selected.
     */
    @JvmField
    var hasEvents: Boolean = false

    @JvmField
    val eventLabel: TextView = TextView(context)

    init {
        addView(eventLabel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Sets up a button with fixed padding from dimension resources, centered text, a pressed-state
 * background and a fixed text color, all in its constructor and with no state kept afterward.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import io.mirilin.dalretia.R

/**
 * A button with a filled background and centered text
 */
class FilledButton(context: Context, attrs: AttributeSet?) :
        AppCompatButton(context, attrs) {
    init {
        val resource: Resources = context.resources
        val xPadding = resource.getDimension(R.dimen.bt_padding_x).toInt()
        val yPadding = resource.getDimension(R.dimen.bt_padding_y).toInt()

        setPadding(xPadding, yPadding, xPadding, yPadding)
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        setTextAppearance(R.style.FilledButtonText)

        // Define background style
        setBackgroundResource(R.drawable.btn_pressed_bg)
        // Comes after setTextAppearance so that this color replaces any color set by the
        // FilledButtonText style.
        setTextColor(context.getColor(R.color.rec_color))
        isAllCaps = false
    }
}

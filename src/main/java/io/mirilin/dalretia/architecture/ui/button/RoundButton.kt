/*
 * Sets up a centered text view whose text color depends on an XML mode attribute. The constructor
 * also posts a HemsDeviceManager built from that same mode and this view.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.hilt.component.AttrIds
import app.res.HemsDeviceManager
import io.mirilin.dalretia.R

class RoundButton(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER

        val attributes = context.obtainStyledAttributes(attrs, AttrIds.gravityAttrs, 0, 0)
        // Mode 1 gives the single rec_color; any other value, including the default 0, gives the
        // rb_bg color state list.
        val mode = attributes.getInt(0, DEFAULT_TYPE)

        if (mode == 1) setTextColor(context.getColor(R.color.rec_color))
        else setTextColor(context.getColorStateList(R.color.rb_bg))
        // The mode is copied into a local, so recycling the attributes afterward does not affect
        // the posted action.
        post(HemsDeviceManager(mode, 2, this))

        attributes.recycle()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

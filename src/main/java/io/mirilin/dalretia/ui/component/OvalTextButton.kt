package io.mirilin.dalretia.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.geometry.OvalGlowDrawable
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds
import app.solrevio.ChartTouchListener

/**
 * OvalTextButton having an icon and a text
 */
class OvalTextButton(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    val iconImageView: ImageButton

    val iconTextView: TextView

    init {
        // create the oval background
        val pressedBgColor = ResourcesCompat.getColor(resources, R.color.primaryActiveColor, null)
        val stdBgColor = Color.parseColor("#F3F3F3")
        // inflate the layout from oval_text_button.xml
        val inflatedLayout = LayoutInflater.from(context).inflate(R.layout.oval_text_button, this, true)
        // set layout params
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // get UI views
        iconImageView = inflatedLayout.findViewById(R.id.ovalTextButtonIcon) as ImageButton
        // The pressed state must be added before the empty state set, because StateListDrawable
        // picks the first match and the empty set matches everything.
        iconImageView.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), OvalGlowDrawable(pressedBgColor, stdBgColor))
            addState(intArrayOf(), AppCompatResources.getDrawable(context, R.drawable.ic_default))
        }
        // The touch listener is installed on the icon, so touches on it go through
        // ChartTouchListener before any click handling.
        iconImageView.setOnTouchListener(ChartTouchListener(this, 1))
        iconTextView = inflatedLayout.findViewById(R.id.ovalTextButtonText) as TextView
        // get params from attributeSet
        val typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.marginAttrs)
        // With no icon attribute the id is 0, which clears the image instead of failing.
        val icon = typedArray.getResourceId(0, DEFAULT_VALUE)
        // setText with a resource id of 0 throws, so the text attribute is in practice required.
        val text = typedArray.getResourceId(1, DEFAULT_VALUE)
        // set image / text
        iconImageView.setImageResource(icon)
        iconTextView.setText(text)
        // recycle
        typedArray.recycle()
    }

    /** Shows the drawable resId on the icon, as the init block does with the icon attribute. */
    fun setIconImage(resId: Int) {
        iconImageView.setImageResource(resId)
    }

    /** Shows the string resId under the icon, as the init block does with the text attribute. */
    fun setText(resId: Int) {
        iconTextView.setText(resId)
    }

    companion object {
        //default values
        const val DEFAULT_VALUE = 0
    }
}

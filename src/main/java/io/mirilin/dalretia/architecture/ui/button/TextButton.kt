/*
 * Sets up a button in its constructor whose text appearance and color resources come from the
 * first two AttrIds.insetAttrs attributes, with resource defaults. TextStyles is then applied, and
 * the color is set last so it wins over the appearance.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.hilt.component.AttrIds
import textstyle.TextStyles
import io.mirilin.dalretia.R

class TextButton(context: Context, attrs: AttributeSet?) :
        AppCompatButton(context, attrs) {
    init {
        val resource: Resources = context.resources
        val xPadding = resource.getDimension(R.dimen.button_padding).toInt()
        // The vertical padding is taken from the button_height dimension, the same value on top
        // and bottom.
        val yPadding = resource.getDimension(R.dimen.button_height).toInt()

        setPadding(xPadding, yPadding, xPadding, yPadding)
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        val attributes = context.obtainStyledAttributes(attrs, AttrIds.insetAttrs, 0, 0)
        // Index 0 gives the text appearance resource, falling back to TextButtonDefault; index 1
        // gives a color state list resource, falling back to text_button_color.
        val appearance = attributes.getResourceId(0, R.style.TextButtonDefault)
        val color = attributes.getResourceId(1, R.color.text_button_color)

        setTextAppearance(appearance)
        TextStyles.applyTo(this)
        // Set after both setTextAppearance and TextStyles.applyTo, so this color is the one that
        // shows.
        setTextColor(context.getColorStateList(color))

        isAllCaps = false
    }
}

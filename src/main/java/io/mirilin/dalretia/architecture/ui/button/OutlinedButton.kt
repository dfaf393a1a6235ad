/*
 * Sets up a single-line outlined button in its constructor, with padding from dimension resources
 * and centered text. Text that does not fit is cut off with an ellipsis at the end.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import io.mirilin.dalretia.R

/**
 * An outlined button with a single ellipsized line of text.
 */
class OutlinedButton(context: Context, attrs: AttributeSet?) :
        AppCompatButton(context, attrs) {
    init {
        val resource: Resources = context.resources
        val xPadding = resource.getDimension(R.dimen.bt_padding_x).toInt()
        val yPadding = resource.getDimension(R.dimen.bt_padding_y).toInt()

        setPadding(xPadding, yPadding, xPadding, yPadding)
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        setTextAppearance(R.style.OutlinedButtonText)

        // Define background style
        setBackgroundResource(R.drawable.bt_outline_bg)
        // Applied after setTextAppearance, so this state-dependent color list replaces the text
        // color from the OutlinedButtonText style.
        setTextColor(context.getColorStateList(R.color.text_button_color))

        isAllCaps = false
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END
    }
}

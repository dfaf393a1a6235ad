/*
 * Sets up a single-line outlined button with a warning background and the pb_red color list as its
 * text color. Padding, centering and end ellipsizing match the plain outlined button.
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
 * An outlined button with warning colors.
 */
class OutlinedWarningButton(context: Context, attr: AttributeSet?) :
        AppCompatButton(context, attr) {
    init {
        val resource: Resources = context.resources
        val xPadding = resource.getDimension(R.dimen.bt_padding_x).toInt()
        val yPadding = resource.getDimension(R.dimen.bt_padding_y).toInt()

        setPadding(xPadding, yPadding, xPadding, yPadding)
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        setTextAppearance(R.style.OutlinedButtonText)

        // Define background style
        setBackgroundResource(R.drawable.bt_warning_bg)
        // Applied after setTextAppearance, so the warning color replaces any color set by the
        // OutlinedButtonText style.
        setTextColor(context.getColorStateList(R.color.pb_red))

        isAllCaps = false
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END
    }
}

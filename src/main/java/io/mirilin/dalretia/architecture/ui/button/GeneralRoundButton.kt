/*
 * Draws a text view on a rounded GradientDrawable built from cornerRadius, backColor, strokeColor
 * and a 1dp stroke. The constructor takes the colors from XML attributes, falling back to resource
 * defaults, and posts a deferred runnable to run once the view's message queue is ready.
 * setBackColor and setStrokeColor each rebuild the drawable at once. Changing cornerRadius has no
 * effect until updateBackground() runs again.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.solvotec.DeferredActionRunnable
import app.hilt.component.AttrIds
import io.mirilin.dalretia.R
import util.DimensionUtils

open class GeneralRoundButton(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs) {
    /**
     * The stroke is 1dp converted to pixels, so on a density of 3 it is 3 pixels wide.
     */
    private val strokeWidth: Int = DimensionUtils.dpToPx(1)
    var cornerRadius = 0f

    private var backColor: ColorStateList? =
            ResourcesCompat.getColorStateList(this.resources, R.color.white_blue_bg, null)

    private var strokeColor: Int =
            ResourcesCompat.getColor(this.resources, R.color.round_button_stroke, null)

    init {
        gravity = Gravity.CENTER
        isAllCaps = false

        val attributes = context.obtainStyledAttributes(attrs, AttrIds.sizeAttrs)
        // If index 0 is unset, getColorStateList returns null, and the default color list is kept.
        backColor = attributes.getColorStateList(DEFAULT_INDEX) ?: backColor
        // Attribute index 1 sets the stroke; if it is unset, the same resource color as the field
        // default is used.
        strokeColor = attributes.getColor(
                1,
                ResourcesCompat.getColor(this.resources, R.color.round_button_stroke, null)
        )
        attributes.recycle()

        // View.post runs the action on the UI thread, after the view is attached if it is not yet
        // attached.
        post(DeferredActionRunnable(this, 18))
    }

    /**
     * Builds a new drawable on every call from the current fields and replaces the background, so
     * any earlier background is dropped.
     */
    fun updateBackground() {
        val drawable =
                GradientDrawable().apply {
                    this.cornerRadius = this@GeneralRoundButton.cornerRadius
                    setColor(this@GeneralRoundButton.backColor)
                    setStroke(
                            this@GeneralRoundButton.strokeWidth,
                            this@GeneralRoundButton.strokeColor
                    )
                }

        this.background = drawable
    }

    fun setBackColor(list: ColorStateList) {
        backColor = list
        updateBackground()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        updateBackground()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

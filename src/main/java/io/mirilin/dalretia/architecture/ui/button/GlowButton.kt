/*
 * Gives a button a glow background while it is pressed and a fixed blue background otherwise, with
 * the background picked on each draw. setIconImage places a drawable above the text at a size
 * given in dp.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import app.geometry.RoundRectGlowDrawable
import io.mirilin.dalretia.R

/**
 * A button that shows a glow background while pressed
 */
class GlowButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    private val pressedDrawable: RoundRectGlowDrawable =
            RoundRectGlowDrawable(
                    ResourcesCompat.getColor(this.resources, R.color.pal_blue, null),
                    Color.parseColor("#f3f3f3")
            )

    /**
     * The background follows isPressed() on each draw. The one glow drawable instance is reused
     * for every press.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isPressed()) {
            setBackgroundDrawable(pressedDrawable)
        } else {
            setBackgroundResource(R.drawable.pal_blue_btn_bg)
        }
    }

    /**
     * Shows the drawable resId above the text, drawn at widthDp by heightDp.
     */
    fun setIconImage(resId: Int, widthDp: Int, heightDp: Int) {
        val density = resources.displayMetrics.density
        val icon = AppCompatResources.getDrawable(context, resId)?.apply {
            // Explicit bounds are needed because setCompoundDrawablesRelative uses the drawable's
            // own bounds. For example, 24dp at a density of 2.0 gives 48 pixels.
            setBounds(0, 0, (widthDp * density).toInt(), (heightDp * density).toInt())
        }
        // If resId cannot be loaded, icon is null, and the top drawable is cleared.
        setCompoundDrawablesRelative(null, icon, null, null)
    }
}

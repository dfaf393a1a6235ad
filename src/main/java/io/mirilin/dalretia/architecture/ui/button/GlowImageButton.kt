/*
 * Sets up an image button whose background is a StateListDrawable: a glow drawable while pressed,
 * and the blue button background in every other state. The drawable then switches on its own
 * without any draw-time code.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import app.geometry.RoundRectGlowDrawable
import io.mirilin.dalretia.R

/**
 * An image button variant of [GlowButton], which has a glow background while pressed
 */
class GlowImageButton(context: Context, attrs: AttributeSet?) :
        AppCompatImageButton(context, attrs) {
    init {
        val drawable =
                RoundRectGlowDrawable(
                        ResourcesCompat.getColor(this.resources, R.color.pal_blue, null),
                        Color.parseColor("#f3f3f3")
                )

        val stateListDrawable = StateListDrawable()
        // Order matters here: StateListDrawable uses the first state that matches. If the wildcard
        // were added first, it would match every state and the glow would never show.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), drawable)
        stateListDrawable.addState(
                StateSet.WILD_CARD,
                AppCompatResources.getDrawable(context, R.drawable.pal_blue_btn_bg)
        )

        background = stateListDrawable
    }
}

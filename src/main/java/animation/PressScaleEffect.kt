package animation

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Shrinks the view a little while it is pressed and brings it back to full size on release; the
 * touch itself is left to the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.animatePressScaleEffect() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        }
        false
    }
}

package io.mirilin.dalretia

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/** A finger on the view's window: down at (fromX, fromY) of the laid-out view, moved in steps by (dx, dy), up. */
fun View.drag(fromX: Float, fromY: Float, dx: Float, dy: Float, steps: Int = 10) {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + fromX
    val y = at[1] + fromY
    val t = SystemClock.uptimeMillis()
    for (i in 0..steps + 1) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val f = minOf(i, steps).toFloat() / steps
        val event = MotionEvent.obtain(t, t + i * 20L, action, x + dx * f, y + dy * f, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A tap at the view's centre, on its window. */
fun View.tap() = drag(width / 2f, height / 2f, 0f, 0f, 1)

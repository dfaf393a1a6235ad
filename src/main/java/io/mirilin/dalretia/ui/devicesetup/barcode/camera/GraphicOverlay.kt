/*
 * Keeps a set of graphics that draw onto this view. add, remove and clear change the set under the
 * lock and then request a redraw through postInvalidate, which works from any thread. onDraw walks
 * the set under the same lock, so the set can't change while it is being drawn.
 */
package io.mirilin.dalretia.ui.devicesetup.barcode.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Draws the graphics of the detected barcodes over the camera preview.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    private val graphics = mutableSetOf<Graphic>()

    abstract class Graphic(val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun postInvalidate() = overlay.postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: Graphic) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) { graphics.forEach { it.draw(canvas) } }
    }
}

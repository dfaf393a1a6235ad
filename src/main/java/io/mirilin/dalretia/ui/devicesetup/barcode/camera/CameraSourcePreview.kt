/*
 * Starts a camera source into a child surface only when a start has been requested and the surface
 * exists. Callers set cameraSource and startRequested, then call start. If the surface isn't ready
 * yet, surfaceCreated calls start again. The overlay's graphics are cleared after each start.
 */
package io.mirilin.dalretia.ui.devicesetup.barcode.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import camera.CameraSource
import java.io.IOException

/**
 * Shows the camera preview on its surface. A start asked for before the surface exists runs once the
 * surface is created.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var surfaceAvailable = false
    var startRequested = false
    var cameraSource: CameraSource? = null
    var graphicOverlay: GraphicOverlay? = null
    var viewfinderView: ViewfinderView? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    start()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start() {
        // Without a camera source, start returns at once and leaves startRequested unchanged, so a
        // later call can still start it.
        val source = cameraSource ?: return
        // startRequested is reset only after a successful start. If the surface is destroyed and
        // created again, surfaceCreated won't restart the source unless a new start was requested.
        if (startRequested && surfaceAvailable) {
            source.start(surfaceView.holder)
            graphicOverlay?.clear()
            startRequested = false
        }
    }
}

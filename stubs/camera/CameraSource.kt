// Stand-in for the barcode screen's camera source (the device camera cannot run here): it keeps the
// requested preview size, frame rate, focus and flash modes and its frame processor, and start() only
// marks it started; no camera is opened and no frame is delivered to the detector.
package camera

import android.content.Context
import android.view.SurfaceHolder
import java.io.IOException

class CameraSource {
    var context: Context? = null
    var requestedPreviewWidth = 0
    var requestedPreviewHeight = 0
    var requestedFps = 0f
    var focusMode: String? = null
    var flashMode: String? = null
    lateinit var frameProcessor: FrameProcessor
    val cameraLock = Any()
    var isStarted = false
        private set

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder?): CameraSource {
        synchronized(cameraLock) {
            isStarted = true
        }
        return this
    }

    fun stop() {
        synchronized(cameraLock) {
            isStarted = false
        }
    }

    fun release() {
        synchronized(cameraLock) {
            stop()
            frameProcessor.detector?.release()
            frameProcessor.detector = null
        }
    }
}

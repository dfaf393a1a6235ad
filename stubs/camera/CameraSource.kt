// Stand-in for the barcode screen's camera source (the device camera cannot run here): it keeps the
// requested preview size, frame rate, focus and flash modes and its frame processor, and start() only
// marks it started; no camera is opened. While started, deliver() hands the detector's processor a
// code a test gives it, as one frame's detection (nothing here decodes camera images).
package camera

import android.content.Context
import android.util.SparseArray
import android.view.SurfaceHolder
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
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

    @Suppress("UNCHECKED_CAST")
    fun deliver(barcode: Barcode) {
        synchronized(cameraLock) {
            if (isStarted) (frameProcessor.detector as Detector<Barcode>?)?.deliver(SparseArray<Barcode>().apply { put(barcode.rawValue.hashCode(), barcode) })
        }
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

package io.mirilin.dalretia.ui.devicesetup.barcode.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import camera.CameraSource

/**
 * The frame drawn over the preview to show where a code is read; it follows the camera source the
 * preview runs.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var cameraSource: CameraSource? = null
        private set

    fun setCameraSource(source: CameraSource?) {
        cameraSource = source
        postInvalidate()
    }
}

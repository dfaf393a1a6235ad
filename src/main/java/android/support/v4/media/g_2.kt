package android.support.v4.media

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment

/**
 * R8-merged class; its callers name kind 10 only: the barcode screen's tracker factory over the
 * graphic overlay g and the screen h, making one tracker per detected barcode, which hands each new
 * code to the screen.
 */
class g_2(val kind: Int, val flag: Boolean) : MultiProcessor.Factory<Barcode> {
    var g: Any? = null
    var h: Any? = null

    override fun create(item: Barcode): Tracker<Barcode> = object : Tracker<Barcode>() {
        override fun onNewItem(id: Int, item: Barcode) = (h as BarcodeCaptureFragment).onBarcodeDetected(item)
    }
}

package io.mirilin.dalretia.ui.devicesetup.atto

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * The barcode screen's tracker factory over the screen's graphic overlay and the screen itself,
 * making one tracker per detected barcode, which hands each new code to the screen.
 */
class BarcodeTrackerFactory : MultiProcessor.Factory<Barcode> {
    var graphicOverlay: Any? = null
    var screen: Any? = null

    override fun create(item: Barcode): Tracker<Barcode> = object : Tracker<Barcode>() {
        override fun onNewItem(id: Int, item: Barcode) = (screen as BarcodeCaptureFragment).onBarcodeDetected(item)
    }
}

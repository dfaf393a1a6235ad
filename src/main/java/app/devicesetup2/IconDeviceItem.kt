/*
 * Row model for a device the user cannot select, using view type 0; toString returns the class's
 * simple name.
 */
package app.devicesetup2

import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice

class IconDeviceItem(device: ScannedECNDevice) : DeviceItem(device, 0) {

    override fun toString(): String {
        return NAME
    }

    companion object {
        private val NAME: String = IconDeviceItem::class.java.simpleName
    }
}

/*
 * Holds one device row for the device list, with its item type fixed to DEVICE, and keeps the icon
 * drawable and the available-device record that the view holder and the tap handler read.
 */
package app.devicesetup3

import androidx.annotation.DrawableRes

import io.mirilin.dalretia.ui.devicesetup.general.DeviceTypeAdapter.DeviceDataType.ItemType
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class DeviceItem(
    name: Int, sectionId: Int,
    @DrawableRes imageRef: Int,
    availableDevice: NDAvailableDevice,
) : DeviceListItem(name, ItemType.DEVICE, sectionId) {
    @DrawableRes val imageRes: Int = imageRef
    val device: NDAvailableDevice = availableDevice
}

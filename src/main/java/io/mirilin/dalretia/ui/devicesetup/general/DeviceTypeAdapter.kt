/*
 * Defines the row kinds section, device and empty as a nested enum.
 */
package io.mirilin.dalretia.ui.devicesetup.general

class DeviceTypeAdapter {
    class DeviceDataType {
        enum class ItemType {
            SECTION,
            DEVICE,
            EMPTY,
        }
    }
}

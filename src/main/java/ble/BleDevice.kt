package ble

import app.grid.ListItem

/**
 * A BLE device the gateway heard in its scan, as the scan list shows it: the signal strength,
 * the advertised name and the device's address.
 */
data class BleDevice(
    val rssi: Int,
    val name: String,
    val address: String
) : ListItem

package app.devicesetup

import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment

/**
 * Dialog callbacks of the BLE Wi-Fi setting screen, chosen by [index]: 0 is the password dialog's
 * connect button (the third argument is the typed password), 1 the missing GATT service dialog,
 * which leaves the screen, and 2 the other setting failures, which only close their dialog.
 */
class WiFiSettingDialogCallback(private val fragment: WiFiSettingBleFragment, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (index) {
            0 -> {
                val ssid = fragment.setupState?.ssid
                // Without a chosen network or typed text nothing is sent.
                if (ssid != null && p3 != null) {
                    fragment.setGatewayConnection(ssid, p3 as String)
                }
            }
            1 -> fragment.navigateUp()
            else -> {}
        }
        return Unit
    }
}

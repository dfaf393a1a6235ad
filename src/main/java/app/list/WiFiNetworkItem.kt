package app.list

/**
 * One Wi-Fi network in the setup list, whether it came from a BLE scan or from the gateway socket.
 */
interface WiFiNetworkItem {
    val ssid: String?

    /** True when the network needs no password. */
    fun isOpenNetwork(): Boolean
}

package io.mirilin.product.libraryshared.gateway.ble.data

class BleGatewayInfo(val address: String) {

    enum class BleGatewayModel(val code: Int) {
        CubeJ(0),
        Atto(1),
        Edge(2);

        companion object {
            fun fromCode(code: Int): BleGatewayModel? {
                // Returns null for any code without a matching model, so callers must handle
                // unknown gateway hardware.
                return BleGatewayModel.entries.firstOrNull {
                    it.code == code
                }
            }
        }
    }

    var port: Int? = null
    var serialNumber: String? = null
    var model: BleGatewayModel? = null
    var name: String? = null
    /** The gateway's id (the udid the Wi-Fi keys start from): the advertised name the scanner passes in as [address]. */
    var deviceId: String? = address

    companion object {
        /**
         * Built with the platform default charset, so these bytes assume it encodes ASCII.
         */
        val secretKey = "PLACEHOLDER_KEY!".toByteArray()

        /**
         * AES-CBC initialisation vector of the Wi-Fi setting payload; its value is not in the
         * first commit, so 16 zero bytes stand in.
         */
        val IV = ByteArray(16)
    }
}

package app.device.status

/**
 * Floor heater ECN control error.
 *
 * @property title Error title.
 * @property msg Error message.
 * @property deviceUuid Device UUID.
 * @property gatewayUuid Gateway UUID.
 */
data class FloorHeaterEcnControlError(
    override val title: String,
    override val msg: String,
    val deviceUuid: String,
    override val gatewayUuid: String
) : EcnInfoSource()

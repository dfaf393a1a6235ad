package app.device.status

/**
 * Air-conditioner ECN control error.
 *
 * @property title Error title.
 * @property msg Error message.
 * @property deviceUuid Device UUID.
 * @property gatewayUuid Gateway UUID.
 */
data class AirConEcnControlError(
    override val title: String,
    override val msg: String,
    val deviceUuid: String,
    override val gatewayUuid: String
) : EcnInfoSource()

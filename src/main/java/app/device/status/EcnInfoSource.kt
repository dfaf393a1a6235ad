package app.device.status

/**
 * An ECN control error of one device type: its title, message and the uuid of its gateway.
 */
sealed class EcnInfoSource {
    abstract val title: String

    abstract val msg: String

    abstract val gatewayUuid: String
}

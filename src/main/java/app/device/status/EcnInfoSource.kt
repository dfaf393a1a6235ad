package app.device.status

/**
 * Source of an ECN control error's title, message and gateway UUID; one subclass per device kind.
 */
sealed class EcnInfoSource {
    abstract val title: String

    abstract val msg: String

    abstract val gatewayUuid: String
}

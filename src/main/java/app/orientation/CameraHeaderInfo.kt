package app.orientation

/**
 * The camera shown in the detail header: the gateway it hangs on and its own device id, which the
 * video queries of the selected day take.
 */
data class CameraHeaderInfo(
    val gatewayId: String,
    val deviceId: String
)

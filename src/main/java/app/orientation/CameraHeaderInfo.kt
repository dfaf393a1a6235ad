package app.orientation

/**
 * The camera shown in the detail header: its name, the gateway it hangs on and its own device id,
 * which the video queries of the selected day take.
 */
data class CameraHeaderInfo(
    val name: String,
    val gatewayId: String,
    val deviceId: String
)

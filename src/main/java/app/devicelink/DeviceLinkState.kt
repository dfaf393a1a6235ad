package app.devicelink

/**
 * One motion device offered for linking to a camera: code is the device uuid, checked whether it
 * is the one the camera is linked with. The click handler flips checked when its row is tapped.
 */
class DeviceLinkState(
    val code: String,
    val name: String,
    var checked: Boolean
)

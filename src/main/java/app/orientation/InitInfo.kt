/*
 * Holds a camera's name with its gateway and camera identifiers. toString is overridden but keeps
 * the data class format, for example InitInfo(cameraName=a, gatewayUuid=b, cameraUuid=c).
 */
package app.orientation

data class InitInfo(
    val cameraName: String,
    val gatewayUuid: String,
    val cameraUuid: String
) {

    override fun toString(): String {
        val builder = StringBuilder()
            .append("InitInfo(cameraName=")
            .append(cameraName)
            .append(", gatewayUuid=")
            .append(gatewayUuid)
            .append(", cameraUuid=")
            .append(cameraUuid)
            .append(")")
            .toString()
        return builder
    }
}

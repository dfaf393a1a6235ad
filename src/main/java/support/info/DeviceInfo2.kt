package support.info

/**
 * Holds device details; the id and name may be null, the rest are required.
 */
class DeviceInfo2(
  val deviceId: String?,
  val deviceName: String?,
  val osVersion: String,
  val model: String,
  val pid: List<String>
) : InfoItem

/*
 * Navigation directions that carry a single device uuid, under the key "uuid", to the destination
 * of action_device_entry_to_pwd_channels_activity. Equality and hashing depend on the uuid alone.
 */
package app.device.entry

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class DeviceEntryToBrateLinAction(
    val uuid: String
) : NavDirections {
  override val actionId: Int get() = R.id.action_device_entry_to_pwd_channels_activity

  /**
   * A new Bundle is built on every read, so edits to a returned bundle are not seen by later
   * reads.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    return result
  }

  override fun hashCode(): Int {
    return uuid.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeviceEntryToBrateLinAction

    if (uuid != other.uuid) return false

    return true
  }

  override fun toString(): String {
    return "ActionDeviceEntryToBrateLinActivity(uuid=$uuid)"
  }
}

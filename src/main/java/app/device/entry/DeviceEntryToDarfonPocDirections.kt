/*
 * Navigation directions out of the device entry screen, made of a fixed action id and a Bundle
 * built fresh on each read with uuid and the nullable hostUuid. Equality and hashing cover both
 * fields.
 */
package app.device.entry

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class DeviceEntryToDarfonPocDirections(
  public val uuid: String,
  public val hostUuid: String?
) : NavDirections {
  public override val actionId: Int get() = R.id.action_deviceEntryFragment_to_darfonPOCActivity

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    // A null hostUuid is stored as a null entry under the key, not left out.
    result.putString("hostUuid", this.hostUuid)
    return result
  }

  public override fun hashCode(): Int {
    var result = this.uuid.hashCode()
    // A null hostUuid adds 0, so the hash is 31 times the uuid hash.
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact class is compared, so a subclass instance is never equal.
    if (other == null || other::class != this::class) return false

    other as DeviceEntryToDarfonPocDirections

    if (this.uuid != other.uuid) return false
    if (this.hostUuid != other.hostUuid) return false

    return true
  }

  public override fun toString(): String =
      "ActionDeviceEntryToDarfonPOCActivity(uuid=${this.uuid}, hostUuid=${this.hostUuid})"
}

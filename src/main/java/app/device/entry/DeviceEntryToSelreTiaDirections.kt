/*
 * Navigation directions from the device entry screen to the SelreTia activity. Both uuid and
 * hostUuid are required and go into the arguments Bundle, and equality and hashing cover the two
 * strings.
 */
package app.device.entry

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class DeviceEntryToSelreTiaDirections(
  public val uuid: String,
  public val hostUuid: String
) : NavDirections {
  public override val actionId: Int get() = R.id.action_deviceEntryFragment_to_selreTiaActivity

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    // hostUuid is never null here, so the Bundle always holds a real string under this key.
    result.putString("hostUuid", this.hostUuid)
    return result
  }

  public override fun hashCode(): Int {
    var result = this.uuid.hashCode()
    // hostUuid is hashed directly, with no fallback to 0.
    result = 31 * result + this.hostUuid.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as DeviceEntryToSelreTiaDirections

    if (this.uuid != other.uuid) return false
    if (this.hostUuid != other.hostUuid) return false

    return true
  }

  public override fun toString(): String =
      "ActionDeviceEntryToSelreTiaActivity(uuid=${this.uuid}, hostUuid=${this.hostUuid})"
}

/*
 * Describes the navigation step from the BLE scan screen to the device-naming screen. actionId
 * names the graph action, and arguments builds a new Bundle on each read, under the keys uuid,
 * hostUuid and name, which the destination must read by the same names. hostUuid may be null and
 * is then stored as a null string.
 */
package lordevio

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class ScanBleDeviceToNameFragmentDirections(
  val uuid: String,
  val hostUuid: String?,
  val name: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_scanBleDeviceFragment_to_deviceSetupNameFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("uuid", this.uuid)
      result.putString("hostUuid", this.hostUuid)
      result.putString("name", this.name)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScanBleDeviceToNameFragmentDirections) return false
    if (uuid != other.uuid) return false
    if (hostUuid != other.hostUuid) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = uuid.hashCode()
    // A null hostUuid counts as 0, matching equals, where two null hosts compare equal.
    result = 31 * result + (hostUuid?.hashCode()  ?: 0)
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionScanBleDeviceFragmentToDeviceSetupNameFragment(uuid=$uuid, hostUuid=$hostUuid, name=$name)"
  }
}

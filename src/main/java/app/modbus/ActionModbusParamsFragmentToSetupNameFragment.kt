/*
 * Describes one navigation action from the Modbus parameters screen to the name setup screen,
 * carrying three string arguments in a Bundle, with value equality over those three fields so
 * equal actions compare and hash alike.
 */
package app.modbus

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class ActionModbusParamsFragmentToSetupNameFragment(
  val uuid: String,
  val hostUuid: String?,
  val name: String
) : NavDirections {
  override val actionId: Int get() = R.id.action_modbusParamsFragment_to_setupNameFragment

  /**
   * Builds a new Bundle on each read; a null hostUuid is stored under its key as null rather than
   * left out.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    result.putString("hostUuid", this.hostUuid)
    result.putString("name", this.name)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionModbusParamsFragmentToSetupNameFragment) return false
    if (this.uuid != other.uuid) return false
    if (this.hostUuid != other.hostUuid) return false
    if (this.name != other.name) return false
    return true
  }

  /**
   * A null hostUuid contributes 0 before the next multiply by 31, so the hash matches the fields
   * equals compares.
   */
  override fun hashCode(): Int {
    var result = uuid.hashCode()
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionModbusParamsFragmentToSetupNameFragment(uuid=${this.uuid}, hostUuid=${this.hostUuid}, name=${this.name})"
}

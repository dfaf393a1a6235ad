/*
 * Navigation directions from the device entry screen to the device settings activity. The
 * arguments Bundle carries uuid, the optional hostUuid, the device model and a startDestination
 * int. Equality and hashing cover all four fields in declaration order.
 */
package app.device.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class DeviceEntryToDeviceSettingsDirections(
  public val uuid: String,
  public val hostUuid: String?,
  public val model: NDDeviceModel,
  public val startDestination: Int
) : NavDirections {
  public override val actionId: Int get() = R.id.action_deviceEntryFragment_to_deviceSettingsActivity

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    result.putString("hostUuid", this.hostUuid)
    // The model's type is checked at runtime on every read of arguments. Parcelable wins if
    // implemented, otherwise Serializable, which also covers an enum since every Java enum is
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      // Reached only when the model type is neither, so reading arguments throws instead of
      // navigating.
      throw UnsupportedOperationException(NDDeviceModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("startDestination", this.startDestination)
    return result
  }

  public override fun hashCode(): Int {
    var result = this.uuid.hashCode()
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    result = 31 * result + this.model.hashCode()
    // The int is added as is, so two directions that differ only by startDestination 1 versus 2
    // have hashes that differ by 1.
    result = 31 * result + this.startDestination
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as DeviceEntryToDeviceSettingsDirections

    if (this.uuid != other.uuid) return false
    if (this.hostUuid != other.hostUuid) return false
    if (this.model != other.model) return false
    if (this.startDestination != other.startDestination) return false

    return true
  }

  public override fun toString(): String =
      "ActionDeviceEntryToDeviceSettingsActivity(uuid=${this.uuid}, hostUuid=${this.hostUuid}, model=${this.model}, startDestination=${this.startDestination})"
}

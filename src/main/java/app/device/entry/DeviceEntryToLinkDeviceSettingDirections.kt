/*
 * Navigation directions from the device entry screen to the link-device setting activity, with
 * uuid, a required hostUuid and the device model in the Bundle. Unlike the device settings
 * directions it has no startDestination, and its constructor takes model before hostUuid, so
 * positional callers must keep that order.
 */
package app.device.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class DeviceEntryToLinkDeviceSettingDirections(
  public val uuid: String,
  public val model: NDDeviceModel,
  public val hostUuid: String
) : NavDirections {
  public override val actionId: Int get() =
      R.id.action_deviceEntryFragment_to_linkDeviceSettingActivity

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    result.putString("hostUuid", this.hostUuid)
    // Makes the same runtime choice as the device settings directions: Parcelable first, then
    // Serializable, otherwise the exception below.
    if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(NDDeviceModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun hashCode(): Int {
    // Matches the usual incremental form, (uuid hash times 31 plus hostUuid hash) times 31 plus
    // the model hash, and the ?. never matters because hostUuid cannot be null here.
    val result = (this.uuid.hashCode() * 31 + (this.hostUuid?.hashCode() ?: 0)) * 31
    return this.model.hashCode() + result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as DeviceEntryToLinkDeviceSettingDirections

    if (this.uuid != other.uuid) return false
    if (this.hostUuid != other.hostUuid) return false
    if (this.model != other.model) return false

    return true
  }

  public override fun toString(): String =
      "ActionDeviceEntryToLinkDeviceSettingActivity(uuid=${this.uuid}, hostUuid=${this.hostUuid}, model=${this.model})"
}

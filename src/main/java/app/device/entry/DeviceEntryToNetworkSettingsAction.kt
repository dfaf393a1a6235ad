/*
 * Navigation directions to the network settings destination, carrying a device uuid, an optional
 * host uuid, the device model and a setup-finished flag. Each read of arguments builds a new
 * Bundle. The model goes in as Parcelable or Serializable, depending on what its class implements,
 * and reading arguments throws UnsupportedOperationException if it is neither. Equality and
 * hashing use all four fields.
 */
package app.device.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class DeviceEntryToNetworkSettingsAction(
    val uuid: String,
    val hostUuid: String?,
    val model: NDDeviceModel,
    val setupFinished: Boolean
) : NavDirections {
  override val actionId: Int get() = R.id.action_device_entry_to_network_settings_activity

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    result.putString("hostUuid", this.hostUuid)
    // The check looks at NDDeviceModel's class, so every value of model takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putSerializable("model", this.model)
    } else {
      throw UnsupportedOperationException(NDDeviceModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("setupFinished", this.setupFinished)
    return result
  }

  override fun hashCode(): Int {
    var result = uuid.hashCode()
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    result = 31 * result + model.hashCode()
    // For example, with setupFinished false, this last step adds 1237 to 31 times the running
    // hash.
    result = 31 * result + if(setupFinished) 1231 else 1237
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeviceEntryToNetworkSettingsAction

    if (uuid != other.uuid) return false
    if (hostUuid != other.hostUuid) return false
    if (model != other.model) return false
    if (setupFinished != other.setupFinished) return false

    return true
  }

  override fun toString(): String {
    return "ActionDeviceEntryToNetworkSettingsActivity(uuid=$uuid, hostUuid=$hostUuid, model=$model, setupFinished=$setupFinished)"
  }
}

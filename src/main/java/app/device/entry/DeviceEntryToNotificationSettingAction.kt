/*
 * Navigation directions to the notification setting destination, with two arguments: the device
 * uuid under "uuid" and the model under "model". The model is stored as Parcelable when its class
 * implements Parcelable, and otherwise as Serializable. Reading arguments throws
 * UnsupportedOperationException when the class implements neither.
 */
package app.device.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class DeviceEntryToNotificationSettingAction(
    val uuid: String,
    val model: NDDeviceModel
) : NavDirections {
  override val actionId: Int get() = R.id.action_device_entry_to_notification_setting_activity

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putSerializable("model", this.model)
    } else {
      throw UnsupportedOperationException(NDDeviceModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun hashCode(): Int {
    // The hash is 31 × the uuid's hash + the model's hash, so instances with the same uuid and
    // model hash alike, which keeps hashCode consistent with equals.
    var result = uuid.hashCode()
    result = 31 * result + model.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeviceEntryToNotificationSettingAction

    if (uuid != other.uuid) return false
    if (model != other.model) return false

    return true
  }

  override fun toString(): String {
    return "ActionDeviceEntryToNotificationSettingActivity(uuid=$uuid, model=$model)"
  }
}

/*
 * Navigation directions from the device entry screen to the device detail destination, holding
 * seven values. Each read of arguments packs them into a new Bundle, using the property names as
 * keys. The two enum-package types are stored as Parcelable or Serializable, depending on which
 * interface their class implements. equals, hashCode and toString cover all seven fields.
 */
package app.device.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.io.Serializable

class DeviceEntryToNavDeviceDetailAction(
    val model: NDDeviceModel,
    val hostUuid: String?,
    val deviceUuid: String,
    val showRealTime: Boolean,
    val temperatureScale: TemperatureScale,
    val name: String?,
    val isChartReversed: Boolean
) : NavDirections {
  override val actionId: Int get() = R.id.action_device_entry_to_nav_device_detail

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putBoolean("showRealTime", this.showRealTime)
    // The test is made on the class, not on the value, so every instance takes the same branch. If
    // NDDeviceModel implements neither interface, reading arguments throws
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
      result.putSerializable("model", this.model)
    } else {
      throw UnsupportedOperationException(NDDeviceModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // hostUuid and name may be null; putString stores the null under its key.
    result.putString("hostUuid", this.hostUuid)
    result.putString("deviceUuid", this.deviceUuid)
    // Unlike model, a TemperatureScale that implements neither interface is left out of the
    // bundle, and no exception is thrown.
    if (Parcelable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
      result.putParcelable("temperatureScale", this.temperatureScale as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
      result.putSerializable("temperatureScale", this.temperatureScale)
    }
    result.putString("name", this.name)
    result.putBoolean("isChartReversed", this.isChartReversed)
    return result
  }

  override fun hashCode(): Int {
    // The hash combines the fields in declaration order, multiplying by 31 at each step; a null
    // field contributes 0.
    var result = model.hashCode()
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    result = 31 * result + deviceUuid.hashCode()
    // A Boolean contributes 1231 for true and 1237 for false, the same values Java's
    // Boolean.hashCode returns. With showRealTime true, this step gives 31 × result + 1231.
    result = 31 * result + if(showRealTime) 1231 else 1237
    result = 31 * result + temperatureScale.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + if(isChartReversed) 1231 else 1237
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeviceEntryToNavDeviceDetailAction

    if (model != other.model) return false
    if (hostUuid != other.hostUuid) return false
    if (deviceUuid != other.deviceUuid) return false
    if (showRealTime != other.showRealTime) return false
    if (temperatureScale != other.temperatureScale) return false
    if (name != other.name) return false
    if (isChartReversed != other.isChartReversed) return false

    return true
  }

  override fun toString(): String {
    return "ActionDeviceEntryToNavDeviceDetail(model=$model, hostUuid=$hostUuid, deviceUuid=$deviceUuid, showRealTime=$showRealTime, temperatureScale=$temperatureScale, name=$name, isChartReversed=$isChartReversed)"
  }
}

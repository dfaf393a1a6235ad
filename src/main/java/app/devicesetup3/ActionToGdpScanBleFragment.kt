/*
 * Navigation directions that open the BLE scan screen with a device model as its argument. The
 * arguments getter builds a new Bundle on each read and stores the model under the key "model".
 * Equality and hashing use only the model, so two directions with the same model compare equal.
 */
package app.devicesetup3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class ActionToGdpScanBleFragment(
  val model: NDDeviceModel
) : NavDirections {

  override val actionId: Int get() = R.id.action_lordeVioCheckFragment_to_GDPScanBleFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    // The storage form is picked by checking at runtime which interface NDDeviceModel implements,
    // with Parcelable tried first. If it implements neither interface, reading the arguments
    // throws UnsupportedOperationException.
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToGdpScanBleFragment) return false

    return model == other.model
  }

  override fun hashCode(): Int = model.hashCode()

  override fun toString(): String =
      "ActionLordeVioCheckFragmentToGDPScanBleFragment(model=$model)"
}

/*
 * Describes the navigation from the model list to the scan screen, carrying one NDDeviceModel
 * under the argument key "model". The arguments bundle is rebuilt on each read. Equality and hash
 * code depend only on the model, so two instances for the same model are equal.
 */
package app.modellist

import io.mirilin.dalretia.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class ModelListToScanDirections(
    val model: NDDeviceModel
) : NavDirections {
    override val actionId: Int = R.id.model_list_to_scan_directions_action_id

    override val arguments: Bundle
        get() {
            var result = Bundle()
            var model = model
            // The type checks run on the class, not the value, so every model takes the same
            // branch; a Kotlin enum that is not Parcelable takes the Serializable branch, since
            // every enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                result.putParcelable(
                    "model", model as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                result.putSerializable("model", model)
            } else {
                throw UnsupportedOperationException(
                    NDDeviceModel::class.java.name + " must implement "
                        + "Parcelable or Serializable or must "
                        + "be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ModelListToScanDirections)
            return false
        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "ActionBleModelListFragmentToGDPScanBleFragment(model=$model)"
    }
}

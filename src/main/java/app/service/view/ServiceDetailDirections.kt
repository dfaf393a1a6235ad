/*
 * Navigation directions that carry a service's UUID, the service itself and a destination id to
 * the service detail activity action. The arguments bundle is rebuilt on each read. Equality,
 * hashing and the text form cover all three values.
 */
package app.service.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable

class ServiceDetailDirections(
    val serviceUuid: String,
    val service: NDServiceV2?,
    val destinationId: Int,
) : NavDirections {
    override val actionId: Int get() = R.id.service_detail_activity

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("serviceUuid", serviceUuid)
            // The check is on the class, not the value, so a null service is still stored under
            // the service key. If the model is neither Parcelable nor Serializable, reading
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(NDServiceV2::class.java)) {
                putParcelable("service", this@ServiceDetailDirections.service as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom((NDServiceV2::class.java))) {
                putSerializable("service", this@ServiceDetailDirections.service as Serializable?)
            } else {
                throw (UnsupportedOperationException("${NDServiceV2::class.java.name} must implement Parcelable or Serializable or must be an Enum."))
            }
            putInt("destinationId", destinationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is ServiceDetailDirections && this.serviceUuid == other.serviceUuid && this.service == other.service && this.destinationId == other.destinationId
        }
    }

    override fun hashCode(): Int {
        // Folds the three fields with multiplier 31; a null service contributes 0 through Kotlin's
        // nullable hashCode.
        return 31 * (31 * this.serviceUuid.hashCode() + this.service.hashCode()) + this.destinationId
    }

    override fun toString(): String {
        return "ActionServiceEntryFragmentToServiceDetailActivity(serviceUuid=${this.serviceUuid}, service=${this.service}, destinationId=${this.destinationId})"
    }
}

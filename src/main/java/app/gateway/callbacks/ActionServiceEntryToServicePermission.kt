/*
 * Describes a navigation action to the service permission screen that carries a required
 * NDServiceV2 under the key "service". Each read of arguments builds a fresh Bundle.
 */
package app.gateway.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable

data class ActionServiceEntryToServicePermission(val service: NDServiceV2) : NavDirections {
    override val actionId: Int get() = R.id.service_entry_to_service_permission
    override val arguments: Bundle get() = Bundle().apply {
        val clazz = NDServiceV2::class.java
        when {
            // Parcelable is tried first, so a class that implements both interfaces is stored with
            // putParcelable. A class with neither makes every read of arguments throw.
            Parcelable::class.java.isAssignableFrom(clazz) ->
                @Suppress("UNCHECKED_CAST")
                putParcelable("service", service as Parcelable)
            Serializable::class.java.isAssignableFrom(clazz) -> @Suppress("UNCHECKED_CAST")
            putSerializable("service", service as Serializable)
            else -> throw UnsupportedOperationException("${clazz.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}

/*
 * Builds the service detail fragment's arguments from a navigation Bundle, in which both keys must
 * be present.
 */
package app.gateway.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable

data class ServiceDetailFragmentArgs(val serviceUuid: String, val service: NDServiceV2?) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceDetailFragmentArgs {
            // The class loader is set before reading, so the Bundle can unparcel the service with
            // this class's loader.
            bundle.classLoader = ServiceDetailFragmentArgs::class.java.classLoader
            return ServiceDetailFragmentArgs(
                    if (bundle.containsKey("serviceUuid")) {
                        bundle.getString("serviceUuid")
                                ?: throw IllegalArgumentException("Argument \"serviceUuid\" is marked as non-null but was passed a null value.")
                    } else {
                        throw IllegalArgumentException("Required argument \"serviceUuid\" is missing and does not have an android:defaultValue")
                    },
                    if (bundle.containsKey("service")) {
                        // The check tests the class, not the value, so it gives the same result
                        // for every Bundle.
                        val clazz = NDServiceV2::class.java
                        when {
                            Parcelable::class.java.isAssignableFrom(clazz) || Serializable::class.java.isAssignableFrom(clazz) -> bundle.get("service") as NDServiceV2?
                            else -> throw UnsupportedOperationException("${clazz.name} must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
                    }
            )
        }
    }
}

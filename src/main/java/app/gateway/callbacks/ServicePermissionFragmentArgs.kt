/*
 * Rebuilds the permission screen's navigation arguments from a Bundle, which must hold a non-null
 * NDServiceV2 under the key "service"; any other input throws.
 */
package app.gateway.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable

data class ServicePermissionFragmentArgs(
  val service: NDServiceV2
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServicePermissionFragmentArgs {
      // The class loader is set before reading so that a parcelled service can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(ServicePermissionFragmentArgs::class.java.classLoader)
      val __service : NDServiceV2?
      if (bundle.containsKey("service")) {
        // This checks the class, not the stored value, so it gives the same answer on every call.
        if (Parcelable::class.java.isAssignableFrom(NDServiceV2::class.java) ||
            Serializable::class.java.isAssignableFrom(NDServiceV2::class.java)) {
          __service = bundle.get("service") as NDServiceV2?
        } else {
          throw UnsupportedOperationException(NDServiceV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value and a key that is missing both end in
        // IllegalArgumentException, with different messages.
        if (__service == null) {
          throw IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      return ServicePermissionFragmentArgs(__service)
    }
  }
}

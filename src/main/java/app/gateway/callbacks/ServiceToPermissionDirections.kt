/*
 * Carries one service from its detail screen to the permission screen as a navigation action. The
 * bundle is rebuilt on each read of arguments and holds the service under "service". Equality, the
 * hash and the text form all come from that one service.
 */
package app.gateway.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable

/**
 * Navigation action from the service detail to its permission screen; the key "service" is the
 * one ServicePermissionFragmentArgs reads.
 */
class ServiceToPermissionDirections(
  public val service: NDServiceV2,
) : NavDirections {
  public override val actionId: Int = R.id.service_entry_to_service_permission

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Which put runs depends only on the interfaces NDServiceV2 declares, so it is the same on
      // every call. If the class implements neither, the getter throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(NDServiceV2::class.java)) {
        result.putParcelable("service", this.service as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NDServiceV2::class.java)) {
        result.putSerializable("service", this.service as Serializable?)
      } else {
        throw UnsupportedOperationException(NDServiceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ServiceToPermissionDirections) return false
    // This uses NDServiceV2's own equals, so whether two actions match depends on how that class
    // defines equality.
    if (this.service != other.service) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = actionId
    result = 31 * result + service.hashCode()
    return result
  }

  public override fun toString(): String = "ServiceEntryToServicePermission(service=$service)"
}

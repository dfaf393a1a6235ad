/*
 * Builds the navigation action to the guiding page: a fixed action id and a fresh bundle that
 * holds the page index under "index" and the gateway uuid under "uuid". Equality and the hash both
 * use these two values.
 */
package app.devicesettings2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.url.GuidingPageIndex
import java.io.Serializable

/**
 * Navigation action from the edge gateway's network setting to the guiding page, carrying the
 * page index and gateway uuid.
 */
class GuidingPageDirections(
  public val index: GuidingPageIndex,
  public val uuid: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_edge_network_setting_fragment_to_guiding_page_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // GuidingPageIndex is written as a Parcelable if it implements that, and otherwise as a
      // Serializable. A type that is neither throws here, when arguments is read, not when the
      // action is built.
      if (Parcelable::class.java.isAssignableFrom(GuidingPageIndex::class.java)) {
        result.putParcelable("index", this.index as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(GuidingPageIndex::class.java)) {
        result.putSerializable("index", this.index as Serializable?)
      } else {
        throw UnsupportedOperationException(GuidingPageIndex::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("uuid", this.uuid)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is GuidingPageDirections) return false
    if (this.index != other.index) return false
    if (this.uuid != other.uuid) return false
    return true
  }

  public override fun hashCode(): Int {
    // Starting from the constant action id keeps the hash the same for equal actions, since only
    // index and uuid vary.
    var result = actionId
    result = 31 * result + index.hashCode()
    result = 31 * result + uuid.hashCode()
    return result
  }

  public override fun toString(): String = "ActionEdgeNetworkSettingFragmentToGuidingPageFragment(index=$index, uuid=$uuid)"
}

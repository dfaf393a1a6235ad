/*
 * Navigation action to the network priority screen; its only argument is the gateway uuid, stored
 * under "uuid". Two actions are equal exactly when their uuids are.
 */
package app.devicesettings2

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Navigation action from the edge gateway's network setting to the network priority screen,
 * carrying the gateway uuid.
 */
class NetworkPriorityDirections(
  public val uuid: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_edge_network_setting_fragment_to_networkPriority

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("uuid", this.uuid)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is NetworkPriorityDirections) return false
    if (this.uuid != other.uuid) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = actionId
    // For uuid "a", whose String hash is 97, the result is 31 times the action id plus 97.
    result = 31 * result + uuid.hashCode()
    return result
  }

  public override fun toString(): String = "ActionEdgeNetworkSettingFragmentToNetworkPriority(uuid=$uuid)"
}

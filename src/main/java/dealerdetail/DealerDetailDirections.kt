package dealerdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Carries the tapped dealer row of the dealer list to the dealer setting screen: the gateway, the
 * dealer, the gateway's name and pid. Equality and hash depend on all four.
 */
class DealerDetailDirections(
  public val gatewayUuid: String,
  public val dealerId: String?,
  public val name: String,
  public val pid: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_generalDevice

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The keys must match the argument names the destination reads.
      result.putString("gatewayUuid", this.gatewayUuid)
      result.putString("dealerId", this.dealerId)
      result.putString("name", this.name)
      result.putString("pid", this.pid)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is DealerDetailDirections) return false
    if (this.gatewayUuid != other.gatewayUuid) return false
    if (this.dealerId != other.dealerId) return false
    if (this.name != other.name) return false
    if (this.pid != other.pid) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = gatewayUuid.hashCode()
    result = 31 * result + (dealerId?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + pid.hashCode()
    return result
  }

  public override fun toString(): String =
    "ActionGeneralDevice(gatewayUuid=$gatewayUuid, dealerId=$dealerId, name=$name, pid=$pid)"
}

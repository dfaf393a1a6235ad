package dealerdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Navigation action from the dealer list to the dealer setting screen of one gateway. Every value
 * goes under its own name; the setting screen requires dealerId.
 */
data class DealerDetailDirections(
    val gatewayUuid: String,
    val dealerId: String?,
    val name: String,
    val pid: String
) : NavDirections {

    override val actionId: Int get() = R.id.action_generalDevice

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("gatewayUuid", gatewayUuid)
        bundle.putString("dealerId", dealerId)
        bundle.putString("name", name)
        bundle.putString("pid", pid)
        return bundle
    }
}

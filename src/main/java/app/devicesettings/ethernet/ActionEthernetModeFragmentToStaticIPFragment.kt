/*
 * Describes one navigation action: actionId names the destination, and each read of arguments
 * builds a new Bundle holding uuid, portType and index under those same keys.
 */
package app.devicesettings.ethernet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import java.io.Serializable

data class ActionEthernetModeFragmentToStaticIPFragment(
    val uuid: String,
    val portType: NDGateway.PortType,
    val index: Int
) : NavDirections {
    override val actionId: Int = R.id.action_ethernetModeFragment_to_staticIPFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("uuid", this.uuid)
            // portType is stored as Parcelable or Serializable, depending on its runtime class; if
            // it is neither, no "portType" key is written.
            if (Parcelable::class.java.isAssignableFrom(portType::class.java)) {
                result.putParcelable("portType", this.portType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(portType::class.java)) {
                result.putSerializable("portType", this.portType as Serializable)
            }
            result.putInt("index", this.index)
            return result
        }
}

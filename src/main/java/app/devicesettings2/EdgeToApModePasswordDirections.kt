/*
 * Navigation action from the Edge network settings screen to the AP-mode password setting screen,
 * carrying the gateway uuid. Equality and the hash depend only on `uuid`.
 */
package app.devicesettings2

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class EdgeToApModePasswordDirections(val uuid: String) : NavDirections {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as EdgeToApModePasswordDirections

        if (uuid != that.uuid) return false

        return true
    }

    override fun toString(): String {
        return "ActionEdgeNetworkSettingFragmentToApModePasswordSettingFragment(uuid=$uuid)"
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * The navigation graph action that this direction triggers.
     */
    override val actionId: Int get() = R.id.action_edge_network_setting_fragment_to_ApModePasswordSettingFragment

    /**
     * Each read builds a new Bundle, with the uuid under the "uuid" key.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("uuid", uuid)
        return bundle
    }
}

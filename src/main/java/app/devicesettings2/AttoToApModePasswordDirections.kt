/*
 * Navigation action from the Atto network settings screen to the AP-mode password screen, carrying
 * the gateway uuid. Equality and the hash depend only on `uuid`.
 */
package app.devicesettings2

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class AttoToApModePasswordDirections(val uuid: String) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as AttoToApModePasswordDirections

        if (uuid != that.uuid) return false

        return true
    }

    override fun toString(): String {
        return "ActionAttoNetworkSettingFragmentToAPModePasswordFragment(uuid=$uuid)"
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * The navigation graph action that this direction triggers.
     */
    override val actionId: Int get() = R.id.action_atto_network_setting_fragment_to_AP_mode_password_fragment

    /**
     * Each read builds a new Bundle, with the uuid stored under the "uuid" key that the
     * destination reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("uuid", uuid)
        return result
    }
}

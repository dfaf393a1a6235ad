/*
 * Navigation action that carries uuid, hostUuid and name from the purpose screen to the device
 * naming screen. Each read of arguments builds a fresh Bundle.
 */
package app.devicesetup.pwdpurpose

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class PwdPurposeToDeviceSetupNameDirections(
    val uuid: String,
    val hostUuid: String?,
    val name: String
) : NavDirections {
    override val actionId: Int = R.id.actionPwdPurposeFragmentToDeviceSetupNameFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("uuid", uuid)
            // hostUuid may be null, and putString stores that null under its key.
            putString("hostUuid", hostUuid)
            putString("name", name)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never compares equal.
        if (other?.javaClass != javaClass) return false

        other as PwdPurposeToDeviceSetupNameDirections

        if (uuid != other.uuid) return false
        if (hostUuid != other.hostUuid) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null hostUuid hashes as 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (hostUuid?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()

        return result
    }

    override fun toString(): String {
        return "ActionPwdPurposeFragmentToDeviceSetupNameFragment(uuid=${uuid}, hostUuid=${hostUuid}, name=${name})"
    }
}

/*
 * Navigation directions from the white list screen to the device naming screen, carrying a device
 * uuid, an optional host uuid and a device name as bundle arguments. Two instances are equal when
 * all three values match.
 */
package app.devicesetup.pwdpurpose

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class PwdWhiteListToDeviceSetupNameDirections(
        val uuid: String,
        val hostUuid: String?,
        val deviceName: String,
) : NavDirections {

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes made to one returned bundle do not
            // affect later reads.
            val result = Bundle()
            result.putString("uuid", this.uuid)
            // A null hostUuid is stored as a null string under the key.
            result.putString("hostUuid", this.hostUuid)
            // The deviceName property travels under the key "name", not "deviceName".
            result.putString("name", this.deviceName)
            return result
        }
    
    override val actionId: Int
        get() = R.id.action_pwdWhiteListFragment_to_deviceSetupNameFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance is never equal to this class.
        if (other?.javaClass != javaClass) return false

        other as PwdWhiteListToDeviceSetupNameDirections

        if (uuid != other.uuid) return false
        if (hostUuid != other.hostUuid) return false
        if (deviceName != other.deviceName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null hostUuid adds 0 to the hash, matching equals, which treats two nulls as equal.
        result = 31 * result + (hostUuid?.hashCode() ?: 0)
        result = 31 * result + deviceName.hashCode()
        return result
    }

    /**
     * Labels deviceName as "name", the same as the bundle key.
     */
    override fun toString(): String =
        "ActionPwdWhiteListFragmentToDeviceSetupNameFragment(uuid=$uuid, hostUuid=$hostUuid, name=$deviceName)"
    }

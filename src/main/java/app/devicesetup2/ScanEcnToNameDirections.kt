/*
 * Carries the arguments for the navigation action from the ECN scan screen to the device naming
 * screen, packing them into a Bundle under the keys uuid, hostUuid and name; equality is decided
 * by those three values.
 */
package app.devicesetup2

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

@Suppress("UNCHECKED_CAST")
class ScanEcnToNameDirections(
    val uuid: kotlin.String,
    val hostUuid: kotlin.String?,
    val name: kotlin.String,
) : NavDirections {

    override val actionId: Int = R.id.action_scanECNFragment_to_deviceSetupNameFragment

    /**
     * A new Bundle is built on every read, and a null hostUuid is stored as a null string under
     * its key.
     */
    override val arguments: Bundle
        @Suppress("DEPRECATION")
        get() {
            val result = Bundle()
            result.putString("uuid", this.uuid)
            result.putString("hostUuid", this.hostUuid)
            result.putString("name", this.name)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanEcnToNameDirections) return false
        if (this.uuid != other.uuid) return false
        if (this.hostUuid != other.hostUuid) return false
        if (this.name != other.name) return false
        return true
    }

    /**
     * Combines the three fields with the multiplier 31, and a null hostUuid adds 0; with uuid hash
     * u and name hash n, the result is 31 * (31 * u) + n.
     */
    override fun hashCode(): Int {
        var result = this.uuid.hashCode()
        result = 31 * result + (this.hostUuid?.hashCode() ?: 0)
        result = 31 * result + (this.name.hashCode())
        return result
    }

    override fun toString(): String {
        // The label names the navigation action rather than this class.
        return "ActionScanECNFragmentToDeviceSetupNameFragment(uuid=" + this.uuid + ", hostUuid=" + this.hostUuid + ", name=" + this.name + ")"
    }
}

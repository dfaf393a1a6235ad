/*
 * Describes the navigation from the scan screen to the device-name setup screen. It carries uuid,
 * an optional hostUuid and name as bundle arguments under keys of the same names.
 */
package app.ui.scan

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class ToDeviceSetupNameDirections(  val uuid:String,
                                    val hostUuid: String?,
                                    val name:String) : NavDirections {
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("uuid", uuid)
            // A null hostUuid is stored as a null string entry under its key.
            putString("hostUuid", hostUuid)
            putString("name", name)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDeviceSetupNameDirections) return false

        if (uuid != other.uuid) return false
        if (hostUuid != other.hostUuid) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null hostUuid adds 0, so equals and hashCode agree on all three fields.
        result = 31 * result + (hostUuid?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGDPScanBleFragmentToDeviceSetupNameFragment(uuid=$uuid, hostUuid=$hostUuid, name=$name)"
    }
    override val actionId: Int get() {
        return R.id.action_GDPScanBleFragment_to_DeviceSetupNameFragment
    }
}

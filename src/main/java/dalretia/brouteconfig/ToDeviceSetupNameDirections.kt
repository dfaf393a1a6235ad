/*
 * Navigation directions to the device-name setup screen, packing three strings into arguments.
 */
package dalretia.brouteconfig

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

public data class ToDeviceSetupNameDirections(
    public val uuid: String,
    public val hostUuid: String?,
    public val name: String,
) : NavDirections {
    public override val actionId: Int = R.id.to_deviceSetupNameFragment

    /**
     * A new Bundle is built on every read. hostUuid is nullable, so it may be stored as a null
     * string.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("uuid", this.uuid)
            result.putString("hostUuid", this.hostUuid)
            result.putString("name", this.name)
            return result
        }

    public override fun toString(): String =
        "ActionBrouteConfigFragmentToDeviceSetupNameFragment(uuid=$uuid, hostUuid=$hostUuid, name=$name)"
}

/*
 * Describes the navigation action from the home entry to device detail: NavDirections with its
 * action id, a Bundle of arguments, and equals, hashCode and toString. The Bundle holds the five
 * constructor values plus two fixed flags, showRealTime true and isChartReversed false. Those
 * flags are the same for every instance, so they add nothing to equality. In equals, model and
 * temperatureScale are compared by reference, while the string fields use content equality.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.io.Serializable

class HomeEntryToDeviceDetailDirections(
    val model: NDDeviceModel,
    val hostUuid: String?,
    val deviceUuid: String,
    val temperatureScale: TemperatureScale,
    val name: String
) :
    NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            result.putBoolean("showRealTime", true)
            // The check is on the declared class, so the same branch runs for every instance.
            // Parcelable is preferred, Serializable is the fallback, and neither throws when
            // arguments is read.
            if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                    throw UnsupportedOperationException(
                        NDDeviceModel::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("model", this.model as Serializable?)
            }

            // hostUuid may be null and is stored as a null string value under its key.
            result.putString("hostUuid", this.hostUuid)
            result.putString("deviceUuid", this.deviceUuid)
            // Unlike model, a temperatureScale class that is neither Parcelable nor Serializable
            // is left out of the Bundle without an error.
            if (Parcelable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
                result.putParcelable("temperatureScale", this.temperatureScale as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
                result.putSerializable("temperatureScale", this.temperatureScale as Serializable?)
            }

            result.putString("name", this.name)
            result.putBoolean("isChartReversed", false)
            return result
        }

    override val actionId: Int
        get() = R.id.action_homeEntry_to_deviceDetailActivity

    override fun hashCode(): Int {
        // Fields are folded with the multiplier 31 in argument order, including the constant
        // flags; a null hostUuid contributes 0.
        var result = model.hashCode()
        result = 31 * result + (hostUuid?.hashCode() ?: 0)
        result = 31 * result + deviceUuid.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + temperatureScale.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val actKotlin: HomeEntryToDeviceDetailDirections =
            other as HomeEntryToDeviceDetailDirections
        // Reference comparison: two equal but distinct model objects make the directions unequal.
        if (model !== actKotlin.model) {
            return false
        }
        // Null-safe: two null hostUuids count as equal; one null and one non-null do not.
        if (if (hostUuid != null) hostUuid != actKotlin.hostUuid else actKotlin.hostUuid != null) {
            return false
        }
        if (deviceUuid != actKotlin.deviceUuid) {
            return false
        }
        if (temperatureScale !== actKotlin.temperatureScale) {
            return false
        }
        if (name != actKotlin.name) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // The fixed flags are printed so the text lists every argument the Bundle carries.
        return "ActionHomeEntryToDeviceDetailActivity(model=" + model + ", hostUuid=" + hostUuid +
                ", deviceUuid=" + deviceUuid + ", showRealTime=true, temperatureScale=" + temperatureScale +
                ", name=" + name + ", isChartReversed=false)"
    }
}

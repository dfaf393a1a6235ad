package items

import io.mirilin.dalretia.R
import android.content.Context
import androidx.annotation.StringRes
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls

/**
 * Returns the string resource for this battery working operation status, or a fallback label
 * when the status is missing or has no defined resource.
 */
@StringRes
fun NDStgBatteryControls.WorkingOperationStatus.workingStatusLabelRes(context: Context): Int {
    val resId = when (this.status) {
        // A null status skips the lookup and uses the fallback resource directly.
        null -> R.string.battery_status_resources_none
        else -> context.resources.getIdentifier(
            "stg_battery_working_status_${this.status}",
            "string",
            context.packageName
        )
    }

    // A lookup that finds nothing returns 0, which is also replaced by the fallback.
    return if (resId == 0) R.string.battery_status_resources_none else resId
}

package items

import io.mirilin.dalretia.R
import android.content.Context
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls

/**
 * Looks up the localized label for an DorvaLin [NDDorvalinControls.WaterHeaterStatus] value, using
 * the matching string resource `device_dorvalin_heater_status_<status>`; falls back to a fixed
 * label when no resource is found.
 */
fun heaterStatusLabel(status: NDDorvalinControls.WaterHeaterStatus, context: Context): String {
    // Looks up the string resource by name at runtime; 0 means no resource matches this status.
    val strId = context.resources.getIdentifier(
        "device_dorvalin_heater_status_${status.status}", "string", context.packageName
    )
    // Unknown statuses fall back to a fixed label instead of failing.
    return if (strId == 0) context.getString(R.string.dorvalin_status_resources_string)
    else context.getString(strId)
}

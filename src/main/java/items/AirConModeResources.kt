package items

import android.content.Context
import androidx.annotation.DrawableRes
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls

/**
 * Returns the icon resource for this AC operation mode, or `null` if no icon is defined.
 */
@DrawableRes
fun NDAirConControls.OperationMode.modeIconRes(): Int? =
    when (this) {
        NDAirConControls.OperationMode.AUTO -> R.drawable.app_ic_aircon_mode_auto_39x39
        // AC uses a raw resource id rather than an R reference, so it is not updated if resources
        // are regenerated.
        NDAirConControls.OperationMode.AC -> R.drawable.evbe_nia_view_cooling
        NDAirConControls.OperationMode.HEATING -> R.drawable.app_ic_aircon_mode_heating_39x39
        NDAirConControls.OperationMode.DRY -> R.drawable.app_ic_aircon_mode_dry_39x39
        NDAirConControls.OperationMode.FAN -> R.drawable.app_ic_aircon_mode_fan_39x39
        NDAirConControls.OperationMode.OTHER -> R.drawable.app_ic_aircon_mode_ohter_39x39
        else -> null
    }

/**
 * Returns the localized display label for this AC operation mode, falling back to a fixed
 * label if no string resource is found for it.
 */
fun modeLabel(mode: NDAirConControls.OperationMode, context: Context): String {
    // The resource name is built from the mode value at runtime, so new modes need only a matching
    // string resource. getIdentifier returns 0 when none exists.
    val strId = context.resources.getIdentifier(
        "device_control_aircon_mode_${mode.mode}", "string", context.packageName,
    )
    return if (strId == 0) context.getString(R.string.air_con_mode_resources_string)
    else context.getString(strId)
}

/**
 * Returns the localized display label for this AC fan rate, in the same way as [modeLabel].
 */
fun NDAirConControls.AirFlowRate.stringLabel(context: Context): String {
    val strId = context.resources.getIdentifier(
        "device_control_aircon_airflow_${rate}", "string", context.packageName,
    )
    return if (strId == 0) context.getString(R.string.air_con_mode_resources_string)
    else context.getString(strId)
}

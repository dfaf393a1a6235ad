/*
 * Turns a hybrid DorvaLin PV generation mode into display text by mapping each of four known modes
 * to its own string resource.
 */
package items

import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridDorvalinControls

/** Returns the localized display label for this hybrid DorvaLin PV generation mode. */
fun NDHybridDorvalinControls.PVGenerationMode.pvModeLabel(context: Context) = when (this) {
    NDHybridDorvalinControls.PVGenerationMode.MODE_OFF -> {
        context.getString(R.string.device_dashboard_hybrid_eco_pv_mode_off)
    }

    NDHybridDorvalinControls.PVGenerationMode.HOUSEHOLD_CONSUMPTION -> {
        context.getString(R.string.device_dashboard_hybrid_eco_pv_mode_household)
    }

    NDHybridDorvalinControls.PVGenerationMode.PRIORITIZING_ELECTRICITY -> {
        context.getString(R.string.device_dashboard_hybrid_eco_pv_mode_prioritize)
    }

    // Any mode beyond these four falls to the else branch and shows a dash instead of throwing.
    NDHybridDorvalinControls.PVGenerationMode.ECONOMIC -> {
        context.getString(R.string.device_dashboard_hybrid_eco_pv_mode_economic)
    }

    else -> "-"
}

package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * A list of code strings used as an EcnControlConfig. Its adapter requires the list.
 */
@JsonClass(generateAdapter = true)
data class PellevioControlConfig(
    val code: List<String>
) : EcnControlConfig() {
    companion object {
        // Button ids are the command codes the controller reports (LightingControl values).
        const val POWER_ON_ID = "74"
        const val POWER_OFF_ID = "81"
        const val DIM_UP_ID = "76"
        const val DIM_DOWN_ID = "77"
        const val DIM_SET_ID = "73"
        // Navigation codes as in the TV code table (TVControl).
        const val RETURN_ID = "9"
        const val UP_ID = "25"
        const val DOWN_ID = "26"
        const val PREVIOUS_ID = "27"
        const val NEXT_ID = "28"
        const val ENTER_ID = "29"

        /** The power id the first button switches to from [powerId]. */
        fun getOtherPowerId(powerId: String): String =
            if (powerId == POWER_ON_ID) POWER_OFF_ID else POWER_ON_ID
    }
}

/*
 * Lists the ventilation settings with values 0 to 3, turning each into an unpadded decimal control
 * code (OFF becomes "0") and into a label from its string resource.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data

import android.content.Context
import androidx.annotation.StringRes
import io.mirilin.dalretia.R

enum class VENTILATION(
    val value: Int,
    @StringRes private val displayStringId: Int
) {
    OFF(0, R.string.ventilation_off),
    SUPPLY(1, R.string.ventilation_supply),
    EXHAUST(2, R.string.ventilation_exhaust),
    AUTO(3, R.string.ventilation_auto);

    companion object

    fun toControlString(): String =
        value.toString()

    fun toDisplayString(context: Context): String =
        context.getString(displayStringId)
}

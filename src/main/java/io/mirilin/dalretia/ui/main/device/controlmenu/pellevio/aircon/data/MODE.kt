/*
 * Lists the air-conditioner operating modes with values 1 to 6, giving each an unpadded decimal
 * control code, such as "1" for COOL, and a label read from its string resource.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data

import android.content.Context
import androidx.annotation.StringRes
import io.mirilin.dalretia.R

enum class MODE(
    val value: Int,
    @StringRes private val displayStringId: Int
) {
    COOL(1, R.string.pellevio_ac_mode_cooling),
    WARM(2, R.string.pellevio_ac_mode_warm),
    DRY(3, R.string.pellevio_ac_mode_dry),
    AUTO(4, R.string.pellevio_ac_auto),
    HUMIDIFYING(5, R.string.pellevio_ac_mode_humidifying),
    WIND(6, R.string.pellevio_ac_mode_wind);

    companion object

    fun toControlString(): String =
        value.toString()

    fun toDisplayString(context: Context): String =
        context.getString(displayStringId)
}

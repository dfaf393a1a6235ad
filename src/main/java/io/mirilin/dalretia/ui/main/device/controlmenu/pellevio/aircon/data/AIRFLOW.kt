/*
 * Lists the air-conditioner airflow settings, each pairing a numeric value with a string resource,
 * and renders that value two ways: as a two-digit code for control messages and as a localized
 * label for the screen.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data

import android.content.Context
import androidx.annotation.StringRes
import io.mirilin.dalretia.R
import java.util.Locale

enum class AIRFLOW(
    val value: Int,
    @StringRes private val displayStringId: Int
) {
    AUTO(0, R.string.pellevio_ac_auto),
    LEVEL_1(1, R.string.pellevio_ac_airflow_level_x),
    LEVEL_2(2, R.string.pellevio_ac_airflow_level_x),
    LEVEL_3(3, R.string.pellevio_ac_airflow_level_x),
    LEVEL_4(4, R.string.pellevio_ac_airflow_level_x),
    LEVEL_5(5, R.string.pellevio_ac_airflow_level_x),
    LEVEL_6(6, R.string.pellevio_ac_airflow_level_x),
    LEVEL_7(7, R.string.pellevio_ac_airflow_level_x),
    LEVEL_8(8, R.string.pellevio_ac_airflow_level_x),
    LEVEL_9(9, R.string.pellevio_ac_airflow_level_x),
    LEVEL_10(10, R.string.pellevio_ac_airflow_level_x),
    QUIET(11, R.string.pellevio_ac_airflow_quiet),
    BREEZE(12, R.string.pellevio_ac_airflow_breeze),
    WEAK(13, R.string.pellevio_ac_airflow_weak),
    MEDIUM(14, R.string.pellevio_ac_airflow_medium),
    STRONG(15, R.string.pellevio_ac_airflow_strong),
    RAPID(16, R.string.pellevio_ac_airflow_rapid),
    POWERFUL(17, R.string.pellevio_ac_airflow_powerful),
    LONG_DIST(18, R.string.pellevio_ac_airflow_long_distance);

    companion object

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and width two pads single
     * digits, so LEVEL_3 gives "03" and LONG_DIST gives "18".
     */
    fun toControlString(): String =
        String.format(Locale.US, "%02d", value)

    fun toDisplayString(context: Context): String {
        // Only values 1 to 10 use their shared resource as a format pattern filled with the level
        // number, so LEVEL_4 shows its label with 4; AUTO and values 11 to 18 return the resource
        // text as is.
        if (LEVEL_1.value <= value && value <= LEVEL_10.value) {
            return String.format(Locale.getDefault(), context.getString(displayStringId), value)
        }
        return context.getString(displayStringId)
    }
}

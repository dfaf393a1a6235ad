/*
 * Maps LTE signal grades to drawable resources. Each constant carries its resource id, which
 * getDrawableResId returns unchanged, so callers can use any grade as a DrawableResProvider.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R

internal enum class GatewayRssiLte(private val drawableResId: Int) : DrawableResProvider {
    UNKNOWN(R.drawable.ic_radio_free_status_free60),
    VERY_POOR(R.drawable.ic_radio_free_status_free10),
    EXCELLENT(R.drawable.ic_radio_free_status_free80),
    GOOD(R.drawable.ic_radio_free_status_free50),
    FAIR(R.drawable.ic_radio_free_status_free30),
    POOR(R.drawable.ic_radio_free_status_free20);

    override fun getDrawableResId(): Int {
        return drawableResId
    }

    companion object
}

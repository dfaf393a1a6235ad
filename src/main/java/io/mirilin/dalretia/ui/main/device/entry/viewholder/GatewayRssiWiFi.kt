/*
 * Maps Wi-Fi signal grades to drawable resources in the same way. Each constant stores a resource
 * id, and getDrawableResId returns it as it is.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.R

internal enum class GatewayRssiWiFi(private val drawableResId: Int) : DrawableResProvider {
    UNKNOWN(R.drawable.ic_wifi_unknown),
    EXCELLENT(R.drawable.ic_wifi_4bar),
    GOOD(R.drawable.ic_wifi_3bar),
    FAIR(R.drawable.ic_wifi_2bar),
    POOR(R.drawable.ic_wifi_1bar),
    VERY_POOR(R.drawable.ic_wifi_0bar);

    override fun getDrawableResId(): Int {
        return drawableResId
    }

    companion object
}

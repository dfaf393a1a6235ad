/*
 * Decides from the capabilities of the active network alone whether it carries a Wi-Fi transport,
 * a cellular transport, or either, as the Type enum asks.
 */
package io.mirilin.dalretia.architecture.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Checks whether the active network is of the wanted kind.
 */
object ConnectivityUtil {

    enum class Type {
        BOTH,
        WIFI,
        MOBILE
    }

    fun isConnected(context: Context, type: Type): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // A missing connectivity service or no active network counts as not connected.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        val wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val mobile = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        return when (type) {
            Type.WIFI -> wifi
            Type.MOBILE -> mobile
            // BOTH accepts either transport; it does not need both at once.
            Type.BOTH -> wifi || mobile
        }
    }
}

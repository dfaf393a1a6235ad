package app.dealers.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the dealer setting screen: the dealer being set, the header's headline
 * and subtitle, and the name the input starts with. Only dealerId is required.
 */
data class DealerSelection(
        @JvmField
        val dealerId: String,
        @JvmField
        val headline: String? = null,
        @JvmField
        val subtitle: String? = null,
        @JvmField
        val dealerName: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DealerSelection {
            bundle.classLoader = DealerSelection::class.java.classLoader
            if (!bundle.containsKey("dealerId")) {
                throw IllegalArgumentException("Required argument \"dealerId\" is missing and does not have an android:defaultValue")
            }
            val dealerId = bundle.getString("dealerId")
                ?: throw IllegalArgumentException("Argument \"dealerId\" is marked as non-null but was passed a null value.")
            return DealerSelection(
                dealerId,
                bundle.getString("headline"),
                bundle.getString("subtitle"),
                bundle.getString("dealerName")
            )
        }
    }
}

/*
 * Holds the gateway uuid the dealer screen needs, and reads it from a navigation Bundle.
 */
package gateway.dealer

import android.os.Bundle
import androidx.navigation.NavArgs

data class GatewayDealerFragmentArgs(val uuid: String): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = bundle.run {

            bundle.setClassLoader(GatewayDealerFragmentArgs::class.java.classLoader)

            // A missing key and a key holding null both throw IllegalArgumentException, so every
            // returned instance has a non-null uuid.
            when {
                containsKey("uuid") -> {
                    val uuid = getString("uuid")
                    if (uuid == null) {
                        throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                    }
                    GatewayDealerFragmentArgs(uuid)
                }
                else -> throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Carries four string navigation arguments for the setup guide screen and converts them to and
 * from an Android Bundle. toBundle writes each field under its property name as the key, and
 * fromBundle reads those same keys back. The key strings in the two methods must stay identical,
 * or a round trip will not restore an equal instance.
 */
package app.aircon.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ACSetupGuideFragmentArgs(
    public val uuid: String,
    public val preferBrandId: String,
    public val preferModelId: String,
    public val preferRemoteId: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        result.putString("preferBrandId", this.preferBrandId)
        result.putString("preferModelId", this.preferModelId)
        result.putString("preferRemoteId", this.preferRemoteId)
        return result
    }

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): ACSetupGuideFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(ACSetupGuideFragmentArgs::class.java.classLoader)
            val uuid: String
            // A missing key falls back to an empty string, but a key that is present with a null
            // value throws IllegalArgumentException. The three fields below follow the same rule.
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid") ?: throw IllegalArgumentException(
                        "Argument \"uuid\" is marked as non-null but was passed a null value."
                    )
            } else {
                uuid = ""
            }
            val preferBrandId: String
            if (bundle.containsKey("preferBrandId")) {
                preferBrandId = bundle.getString("preferBrandId") ?: throw IllegalArgumentException(
                        "Argument \"preferBrandId\" is marked as non-null but was passed a null value."
                    )
            } else {
                preferBrandId = ""
            }
            val preferModelId: String
            if (bundle.containsKey("preferModelId")) {
                preferModelId = bundle.getString("preferModelId") ?: throw IllegalArgumentException(
                        "Argument \"preferModelId\" is marked as non-null but was passed a null value."
                    )
            } else {
                preferModelId = ""
            }
            val preferRemoteId: String
            if (bundle.containsKey("preferRemoteId")) {
                preferRemoteId = bundle.getString("preferRemoteId") ?: throw IllegalArgumentException(
                        "Argument \"preferRemoteId\" is marked as non-null but was passed a null value."
                    )
            } else {
                preferRemoteId = ""
            }
            // Example: a bundle holding only uuid = "a1" yields ("a1", "", "", "").
            return ACSetupGuideFragmentArgs(uuid, preferBrandId, preferModelId, preferRemoteId)
        }
    }
}

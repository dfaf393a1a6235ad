/*
 * Rebuilds the main screen's navigation arguments from a Bundle, and every field is optional. A
 * missing initialTab falls back to a resource id. Each missing string key falls back to an empty
 * string, while a key that is present but holds null stays null. Callers can therefore tell an
 * absent argument ("") from one that was explicitly null.
 */
package app.ui.main

import io.mirilin.dalretia.R
import android.os.Bundle

import androidx.navigation.NavArgs

data class MainActivityArgs(
    val initialTab: Int,
    val gatewayUuid: String?,
    val deviceUuid: String?,
    val model: String?,
    val servicePath: String?,
    val triggerFrom: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // The class loader is set before reading so that values unparcel with this class's
            // loader.
            bundle.classLoader = MainActivityArgs::class.java.classLoader
            val __initialTab : Int
            if (bundle.containsKey("initialTab")) {
                // getInt returns 0 when the key holds a value that is not an Int.
                __initialTab = bundle.getInt("initialTab")
            } else {
                // When initialTab is absent, the default is the id R.id.main_activity_initial_tab
                // and not 0.
                __initialTab = R.id.main_activity_initial_tab
            }
            val __gatewayUuid : String?
            if (bundle.containsKey("gatewayUuid")) {
                __gatewayUuid = bundle.getString("gatewayUuid")
            } else {
                // An absent key gives "" and not null, and the other string arguments below follow
                // the same rule.
                __gatewayUuid = ""
            }
            val __deviceUuid : String?
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid")
            } else {
                __deviceUuid = ""
            }
            val __model : String?
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model")
            } else {
                __model = ""
            }
            val __servicePath : String?
            if (bundle.containsKey("servicePath")) {
                __servicePath = bundle.getString("servicePath")
            } else {
                __servicePath = ""
            }
            val __triggerFrom : String?
            if (bundle.containsKey("triggerFrom")) {
                __triggerFrom = bundle.getString("triggerFrom")
            } else {
                __triggerFrom = ""
            }
            return MainActivityArgs(__initialTab, __gatewayUuid, __deviceUuid, __model, __servicePath, __triggerFrom)
        }
    }
}

/*
 * Passes every extra Custom Tabs callback, with its name and arguments, straight to the base
 * class.
 */
package app.customtabs

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

class CustomTabsCallbackImpl : CustomTabsCallback() {
    override fun extraCallback(callbackName: String, args: Bundle?) {
        super.extraCallback(callbackName, args)
    }
}

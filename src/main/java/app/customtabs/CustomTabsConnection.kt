/*
 * When a Custom Tabs service binds, warms up its browser and gives the manager a new session that
 * reports through the manager's store callback.
 */
package app.customtabs

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection(val sessionHolder: CustomTabsManager) : CustomTabsServiceConnection() {
    override fun onServiceDisconnected(name: ComponentName?) {}

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
        sessionHolder.session = client.newSession(sessionHolder.store)
    }
}

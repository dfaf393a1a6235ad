/*
 * Holds the context and its own CustomTabsCallbackImpl; the connection and session fields start
 * null, and nothing here sets them.
 */
package app.customtabs;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsSession;

public final class CustomTabsManager {
    public final Context context;
    public final CustomTabsCallbackImpl store;
    public CustomTabsConnection callback;
    public CustomTabsSession session;

    public CustomTabsManager(Context context) {
        this.context = context;
        this.store = new CustomTabsCallbackImpl();
    }
}

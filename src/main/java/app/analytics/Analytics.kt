/*
 * Sends Firebase Analytics events and the user id, and keeps a Remote Config instance that it
 * fetches and activates. Every log method gets the analytics instance from FirebaseAnalyticsHolder
 * on each call and passes event parameters in a Bundle. Remote Config is used in order:
 * initRemoteConfig stores the instance, then fetchRemoteConfig reads the cache, fetches, maps and
 * activates it. If fetchRemoteConfig runs first, it does nothing.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.FirebaseAnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.RemoteConfigFetchFunction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigMapper
import com.google.firebase.remoteconfig.RemoteConfigSettings

object Analytics {
    /**
     * Read once, when the object is first initialised; the log methods below fetch the instance
     * again instead of using this field.
     */
    val firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()

    /**
     * Logs VIEW_ITEM with a single item whose id and name are both the url and whose category is
     * "url".
     */
    fun logItemView(url: String) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
            // ITEMS takes an array of Bundles, so Array(1) wraps the one item Bundle.
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, Array(1) {
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, url)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, url)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "url")
                }
            })
        })
    }

    /**
     * Same event shape as logItemView, but with a separate id and name and the category
     * "post_more".
     */
    fun logPostMoreView(id: String, name: String) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, Array(1) {
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, id)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "post_more")
                }
            })
        })
    }

    /**
     * A null screenClass is still put into the Bundle as a null value.
     */
    fun logScreenView(screenName: String, screenClass: String?) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }

    @JvmStatic
    fun logContentSelect(id: String, contentType: String?) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        })
    }

    /**
     * Null until initRemoteConfig runs; fetchRemoteConfig checks for this.
     */
    var remoteConfig: FirebaseRemoteConfig? = null

    fun setUserId(id: String) {
        FirebaseAnalyticsHolder.getAnalytics().setUserId(id)
    }

    fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    // Fetches the remote config, honouring the stored minimum fetch interval
    fun fetchRemoteConfig() {
        // Copied to a local so the null check can smart-cast; a mutable property cannot be
        // smart-cast.
        val config = remoteConfig
        if (config != null) {
            val settings = config.settings
            // Uses the stored interval, or DEFAULT_FETCH_INTERVAL when the key has never been
            // written.
            val minimumFetchInterval = settings.metadata.preferences.getLong(
                "minimum_fetch_interval_in_seconds",
                RemoteConfigSettings.DEFAULT_FETCH_INTERVAL
            )
            // The fetch runs on the settings executor. Because each later step is onSuccessTask,
            // activate() runs on the config executor only if the cache read, fetch and mapping all
            // succeed.
            settings.configCache.get()
                .continueWithTask(settings.executor, RemoteConfigFetchFunction(settings, minimumFetchInterval))
                .onSuccessTask(RemoteConfigMapper.DEFAULT)
                .onSuccessTask(config.executor) { config.activate() }
        }
    }
}

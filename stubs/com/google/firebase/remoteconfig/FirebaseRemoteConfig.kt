// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only
// what app.analytics.Analytics and its callers use. Values live in SharedPreferences ("remote_config"):
// a fetch GETs the JSON object (key -> value) at the system property dalretia.remoteConfigEndpoint,
// unless a fetched config is cached and younger than the minimum fetch interval; activate() copies the
// fetched config over the activated one that getBoolean reads. No endpoint set: the fetch fails.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig(context: Context) {
    private val preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
    private val activatedCache = ConfigCache(preferences, "activated_config")
    val executor: Executor = Executors.newSingleThreadExecutor()
    val settings = RemoteConfigSettings(RemoteConfigMetadata(preferences), ConfigCache(preferences, "fetched_config"), executor)

    // True when a fetched config differing from the activated one was made active.
    fun activate(): Task<Boolean> {
        val fetched = settings.configCache.read()
        if (fetched == null || fetched.toString() == activatedCache.read()?.toString()) {
            return Tasks.forResult(false)
        }
        activatedCache.put(fetched)
        return Tasks.forResult(true)
    }

    // False for a key the activated config lacks.
    fun getBoolean(key: String): Boolean = activatedCache.read()?.optString(key)?.toBoolean() == true

    companion object {
        private val shared by lazy { FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class RemoteConfigMetadata(val preferences: SharedPreferences)

class ConfigCache(private val preferences: SharedPreferences, private val key: String) {
    fun get(): Task<JSONObject?> = Tasks.forResult(read())

    fun read(): JSONObject? = preferences.getString(key, null)?.let { JSONObject(it) }

    fun put(config: JSONObject) {
        preferences.edit().putString(key, config.toString()).commit()
    }
}

class RemoteConfigSettings(val metadata: RemoteConfigMetadata, val configCache: ConfigCache, val executor: Executor) {
    companion object {
        // Twelve hours, the documented default minimum fetch interval.
        const val DEFAULT_FETCH_INTERVAL = 12 * 60 * 60L
        const val LAST_FETCH_TIME = "last_fetch_time_in_millis"
    }
}

/** Runs on the settings' executor with the cached fetched config; answers with the config to use. */
class RemoteConfigFetchFunction(
    private val settings: RemoteConfigSettings,
    private val minimumFetchInterval: Long,
) : Continuation<JSONObject?, Task<JSONObject>> {
    override fun then(task: Task<JSONObject?>): Task<JSONObject> {
        val preferences = settings.metadata.preferences
        val cached = if (task.isSuccessful) task.result else null
        val age = System.currentTimeMillis() - preferences.getLong(RemoteConfigSettings.LAST_FETCH_TIME, 0L)
        if (cached != null && age < minimumFetchInterval * 1000) {
            return Tasks.forResult(cached)
        }
        val endpoint = System.getProperty("dalretia.remoteConfigEndpoint")
            ?: return Tasks.forException(IllegalStateException("No remote config endpoint"))
        val fetched = JSONObject(URL(endpoint).readText())
        settings.configCache.put(fetched)
        preferences.edit().putLong(RemoteConfigSettings.LAST_FETCH_TIME, System.currentTimeMillis()).commit()
        return Tasks.forResult(fetched)
    }
}

/** Drops the fetched config, so what follows a fetch only learns that it succeeded. */
enum class RemoteConfigMapper : SuccessContinuation<JSONObject, Void?> {
    DEFAULT;

    override fun then(result: JSONObject): Task<Void?> = Tasks.forResult(null)
}

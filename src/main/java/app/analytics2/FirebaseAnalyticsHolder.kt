/*
 * Lazily creates one shared FirebaseAnalytics instance with double-checked locking. The volatile
 * field publishes the instance to other threads, and the second null check under the lock stops
 * two threads from both creating it.
 */
package app.analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    private val lock = Any()
    @Volatile private var instance: FirebaseAnalytics? = null

    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return instance!!
    }
}

/*
 * Handles taps on the about-us page. Three modes log an event for a link page and open its URL
 * through the fragment's context. Any other mode counts taps to switch on a time-limited debug
 * mode. The tap count is kept on the fragment, not on the listener, so every listener instance
 * made for that fragment shares one counter.
 */
package account

import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.util.ContextUtils
import app.time.TimeFormatter
import io.mirilin.dalretia.dbg.DebugPreference
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.ui.main.account.AboutUsFragment
import io.mirilin.dalretia.url.LinkPageURL

class AboutUsClickListener(private val fragment: AboutUsFragment, private val mode: Int) : View.OnClickListener {
    // Click listener for about us page
    override fun onClick(view: View) {
        when (mode) {
            MODE_PRIVACY_POLICY -> {
                val url = LinkPageURL.PRIVACY_POLICY
                url.logFAQEvent()
                ContextUtils.openUrl(fragment.requireContext(), url.URL)
            }
            MODE_TERMS_AND_CONDITIONS -> {
                val url = LinkPageURL.TERMS_OF_SERVICE
                url.logFAQEvent()
                ContextUtils.openUrl(fragment.requireContext(), url.URL)
            }
            MODE_SOURCE_LICENSE -> {
                val url = LinkPageURL.PRIVACY_POLICY
                url.logFAQEvent()
                ContextUtils.openUrl(fragment.requireContext(), url.URL)
            }
            else -> {
                // The counter grows even when the context is null, so a later tap that has a
                // context can pass the threshold at once.
                fragment.retryCount++

                val context = fragment.context
                // Example: with DBG_RETRY_COUNT at 7, taps one to six only count, and the seventh
                // shows the toast and resets the counter to zero.
                if (context != null && fragment.retryCount >= DBG_RETRY_COUNT) {
                    val preference = Preference.read(context, DebugPreference::class.java)
                    val currentTime = System.currentTimeMillis()
                    val dateTimePattern = fragment.dateTimePattern
                    // An expiry still in the future is only shown, not pushed further. Only an
                    // expiry that has passed is replaced with now plus one day.
                    val time = if (currentTime >= preference.dbgExpiredAt) {
                        // Extend the debug mode by one day
                        val newPreference = Preference.read(context, DebugPreference::class.java)
                        val expiredAt = System.currentTimeMillis() + DAY
                        newPreference.dbgExpiredAt = expiredAt
                        Preference.write(context, newPreference)
                        Analytics.fetchRemoteConfig()

                        TimeFormatter.format(expiredAt, 2, dateTimePattern)
                    } else {
                        TimeFormatter.format(Preference.read(context, DebugPreference::class.java).dbgExpiredAt, 2, dateTimePattern)
                    }

                    Toast.makeText(context, "dbg expired at: $time", Toast.LENGTH_SHORT).show()
                    fragment.retryCount = 0
                }
            }
        }
    }

    companion object {
        const val MODE_PRIVACY_POLICY = 0
        const val MODE_TERMS_AND_CONDITIONS = 1
        const val MODE_SOURCE_LICENSE = 2

        private const val DBG_RETRY_COUNT = 7
        /**
         * One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000, which is added to
         * System.currentTimeMillis().
         */
        private const val DAY = 86400000L
    }
}

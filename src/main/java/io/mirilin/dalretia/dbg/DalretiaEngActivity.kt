/*
 * Debug screen that turns a remote debug window on or off by storing an expiry time in
 * DebugPreference and asking Analytics to fetch remote config again. Mode 0 is the default when
 * the intent has no "Mode" extra. In that mode the window is pushed one day ahead without any user
 * input, the new expiry is logged and finish() is called. Otherwise a bottom sheet shows the
 * current state and offers buttons to enable or clear the window. Each button writes the
 * preference, redraws the status text and closes the screen one second later on the activity's
 * MainScope.
 */
package io.mirilin.dalretia.dbg

import app.analytics.Analytics

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import app.binding.BottomSheetBinding

import datetime.toDateString

import io.mirilin.dalretia.storage.preference.Preference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.properties.Delegates

internal class DalretiaEngActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    private val dateFormat = "yyyy-MM-dd HH:mm:ss"

    /**
     * Set once in onCreate before any use; reading it earlier throws because of the notNull
     * delegate.
     */
    private var mode: Int by Delegates.notNull()

    private lateinit var binding: BottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        mode = intent.extras?.getInt("Mode") ?: 0

        if (mode == 0) {
            // Setup expired time
            val expiredAt = Preference.read(this, DebugPreference::class.java)
            // One day in milliseconds: 1 × 24 × 60 × 60 × 1000 = 86,400,000. This fits in Int and
            // becomes Long when added to the current time.
            val time = System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000
            expiredAt.dbgExpiredAt = time
            Preference.write(this, expiredAt)
            // Refetches remote config so the flag tied to the new expiry can take effect.
            Analytics.fetchRemoteConfig()

            val message = "Force enable the remote debug mode. expiredAt: ${time.toDateString(dateFormat)}"
            // The message is logged only when INFO is loggable for the "Dalretia+" tag.
            if (Log.isLoggable("Dalretia+", Log.INFO)) {
                Log.i("Dalretia+", message)
            }
            finish()
        }

        binding = BottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        refreshStatus()
        // Enable: same one-day expiry as mode 0, followed by a config refetch and a delayed close.
        binding.firstButton.setOnClickListener {
            val preference = Preference.read(this, DebugPreference::class.java)
            preference.dbgExpiredAt = System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000
            Preference.write(this, preference)
            Analytics.fetchRemoteConfig()
            refreshStatus()
            finishEngMode()
        }
        // Disable: zero clears the expiry; remote config is not refetched here.
        binding.secondButton.setOnClickListener {
            val preference = Preference.read(this, DebugPreference::class.java)
            preference.dbgExpiredAt = 0
            Preference.write(this, preference)
            refreshStatus()
            finishEngMode()
        }
    }

    private fun refreshStatus() {
        // Falls back to false while remote config is unavailable, so the flag can read false even
        // when the stored expiry is still in the future.
        val isOn = Analytics.remoteConfig?.getBoolean("remote_dbg") ?: false
        val expiredAt = Preference.read(this, DebugPreference::class.java).dbgExpiredAt

        val status = """
            Remote debuggable: $isOn
            ExpiredAt: ${expiredAt.toDateString(dateFormat)}
        """.trimIndent()
        binding.statusText.text = status
    }

    // Closes the screen after a short delay
    private fun finishEngMode() {
        // Runs on the activity's MainScope, so finish() is called on the main thread one second
        // after the click.
        launch {
            delay(1_000)
            finish()
        }
    }
}

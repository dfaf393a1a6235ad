package io.mirilin.dalretia.ui.devicesetup

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.ui.extension.datamodel.AppAttributesPreferenceModel
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the setup tests share: one cloud stand-in per test class (its endpoints are read when the
 * application starts, so start() runs in a @BeforeClass), a signed-in account, and
 * DeviceSetupActivity opened as the device tab's add button opens it.
 */
object SetupStand {
    const val EMAIL = "amy@localhost"
    lateinit var cloud: CloudStandIn

    fun start() {
        cloud = CloudStandIn.start().apply { addAccount(EMAIL, "right-pass") }
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    fun signIn() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Analytics reads the default app).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val signedIn = UserRepository.signInUser(EMAIL, "right-pass")
        UserRepository.accountDao.updateAccount(signedIn.body!!)
        waitFor { UserAgent.accountInfo != null }
    }

    fun open(): DeviceSetupActivity {
        // The device types MainActivity's refresh cached before the add button was tapped (the
        // bundled attrs/attrs.json it falls back to is not in the build: no assets are linked).
        Preference.write(ApplicationProvider.getApplicationContext(), AppAttributesPreferenceModel(listOf(NDAvailableDevice.CUBE)))
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceSetupActivity::class.java)
        return Robolectric.buildActivity(DeviceSetupActivity::class.java, intent).setup().get()
    }

    /** The fragment the setup's nav host shows now. */
    fun DeviceSetupActivity.screen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentById(R.id.device_setup_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    fun stopApp() {
        NDDalretia.mInstance?.hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        HemsDeviceRepository.instance = null
    }
}

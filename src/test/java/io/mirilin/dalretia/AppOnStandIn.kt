package io.mirilin.dalretia

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that start the whole app (DalretiaApplication, as the manifest names it)
 * against the cloud stand-in: one stand-in per test class, the app pointed at it before the
 * application starts, and the singletons one application leaves dropped before the next.
 */
abstract class AppOnStandIn {
    companion object {
        lateinit var cloud: CloudStandIn

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudStandIn.start()
            System.setProperty("dalretia.endpoint", cloud.baseUrl())
            System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
            forgetApp()
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()

        fun forgetApp() {
            settleDatabase()
            NDDalretia.mInstance?.hangup()
            NDDalretia.mInstance = null
            DalretiaDatabase.instance?.close()
            DalretiaDatabase.instance = null
            CachedDatabase.instance?.close()
            CachedDatabase.instance = null
            HemsDeviceRepository.instance = null
            // Lifecycle's process-wide factory keeps the first Application it was given, and the
            // AndroidViewModels it makes would write to that one's preferences.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
        }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** What the manifest's FirebaseInitProvider does at start (Robolectric starts no provider). */
    @Before
    fun startProviders() {
        FirebaseApp.initializeApp(app)
    }

    @After
    fun tearDown() = forgetApp()

    /** The account stored as a sign-in leaves it, with the stand-in's tokens. */
    fun signIn(email: String, password: String) = runBlocking {
        val uuid = "app-uuid"
        val data = NDDalretia.getInstance().handler.accountService
            .signIn(SignInRequest(email, password, "YOUR_APP_CLIENT_ID", uuid)).body!!.data
        DalretiaDatabase.getInstance().accountDao()
            .updateAccount(AccountInfo(data.userUuid, email, email.substringBefore('@'), data.accessToken, data.refreshToken, uuid = uuid))
    }

    /** Runs the main looper, its clock 100 ms a step, until [done] or [seconds] have passed. */
    fun settle(seconds: Long = 10, done: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done() && System.nanoTime() < end) {
            runLooper(100)
            Thread.sleep(20)
        }
    }

    /** The next activity the app starts, waiting for it as [settle] does. */
    fun nextStarted(): Intent? {
        var next: Intent? = null
        settle { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next
    }
}

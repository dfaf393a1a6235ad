package io.mirilin.dalretia.data.repository

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in's data path as the app joins it: the SDK configured with UserAgent as its user (the app's
 * Hilt binding), the account database opened through DatabaseProvider with its migrations, and
 * UserRepository.signInUser against the cloud stand-in. The account the caller stores reaches
 * UserAgent through the DAO's LiveData, and its token then signs the next SDK call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTest {

    private val cloud = CloudStandIn.start().apply {
        addAccount(EMAIL, "right-pass")
        addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[]}""")
    }

    @After
    fun tearDown() {
        NDDalretia.getInstance().hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        cloud.stop()
    }

    @Test
    fun signInIsStoredAndSignsTheNextCall() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Analytics reads the default app).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        NDDalretia.mInstance = null
        NDDalretia.initialize(NDDalretiaConfig("", cloud.baseUrl(), cloud.webSocket().url(), UserAgent))
        DalretiaDatabase.instance = null
        DatabaseProvider().getOrCreate(ApplicationProvider.getApplicationContext())
        UserAgent.init()
        assertEquals(null, UserAgent.accountInfo)

        assertEquals(40301, UserRepository.signInUser(EMAIL, "wrong-pass").ndError?.code)
        val signedIn = UserRepository.signInUser(EMAIL, "right-pass")
        assertTrue(signedIn.isSuccessful)
        assertEquals("amy", signedIn.body!!.name)

        DalretiaDatabase.getInstance().accountDao().updateAccount(signedIn.body!!)
        val end = System.currentTimeMillis() + 10_000
        while (UserAgent.accountInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(EMAIL, UserAgent.accountInfo?.email)
        assertFalse(UserAgent.token.isEmpty())

        val gateways = NDDalretia.getInstance().handler.deviceService.getGateways()
        assertEquals(listOf("gw-1"), gateways.body!!.gateways.map { it.uuid })
    }

    companion object {
        const val EMAIL = "amy@localhost"
    }
}

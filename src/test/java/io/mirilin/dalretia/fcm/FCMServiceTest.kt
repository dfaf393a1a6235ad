package io.mirilin.dalretia.fcm

import io.mirilin.dalretia.AppOnStandIn
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notification.NotificationHelper
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.splash.SplashActivity
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Push, in the app as the manifest starts it: FCMService registers a new token with the
 * cloud (token, app and OS version); a pushed camera event shows a notification on the event
 * channel, is stored as an event row, and its deep link opens MainActivity on the device tab
 * with the camera's gateway and device.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (a distinct instrumentation config): the started app binds Kotlin objects
// (UserRepository.accountDao, its agent's SDK handler) to this test's database and SDK for the
// sandbox's life, which tests of those objects in the default sandbox must not inherit.
@Config(instrumentedPackages = ["io.mirilin.dalretia.started"])
class FCMServiceTest {
    companion object {
        lateinit var cloud: CloudStandIn

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudStandIn.start().apply { addAccount(EMAIL, "pass") }
            System.setProperty("dalretia.endpoint", cloud.baseUrl())
            System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
            NDDalretia.mInstance = null
            DalretiaDatabase.instance = null
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()

        const val EMAIL = "amy@localhost"
        /**
         * The payload sits under the "message" data key. Its deviceUuid and gatewayUuid are both
         * gw-1, the gateway the test stores. Its CAMERA category is what the event row's scope and
         * the link's model are checked against.
         */
        const val PUSH = """{"aps":{"alert":{"title":"Home","body":"Motion"},"sound":"default","category":"CAMERA",
            "content-available":1},"device":{"deviceUuid":"gw-1","gatewayUuid":"gw-1","scope":"camera",
            "params":{"template":"motion"},"value":"1"},"generatedAt":1700000000}"""
    }

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** The singletons one application leaves, dropped before the next. */
    @After
    fun forgetApp() = AppOnStandIn.forgetApp()

    /**
     * Moves the looper's clock on 100 ms a round and sleeps 20 ms, for up to 10 s of real time. It
     * returns without failing on timeout; the next assertion fails instead.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun tokenRegisteredPushShownStoredAndLinked() = runBlocking {
        FirebaseApp.initializeApp(app)
        val data = NDDalretia.getInstance().handler.accountService
            .signIn(SignInRequest(EMAIL, "pass", "YOUR_APP_CLIENT_ID", "app-uuid")).body!!.data
        val database = DalretiaDatabase.getInstance()
        database.accountDao().updateAccount(AccountInfo(data.userUuid, EMAIL, "amy", data.accessToken, data.refreshToken, uuid = "app-uuid"))
        // The gateway the push names, stored with no accessories, so the event and its link can
        // refer to it.
        database.deviceDao().insertGatewayWithAccessories(GatewayInfo("gw-1", "Home", NDDeviceModel.CUBE, NDDevice.OnlineStatus.ONLINE), emptyList())
        // UserAgent has to hold the account before the service's token registration can sign its
        // call.
        settle { UserAgent.accountInfo != null }
        NotificationHelper.instance = null
        // create() runs the service's onCreate, as the system would before delivering tokens or
        // messages.
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        service.onNewToken("token-1")
        settle { cloud.pushSubscription(EMAIL) != null }
        val subscription = cloud.pushSubscription(EMAIL)!!
        // Reads the four subscription fields in order and compares them with the expected token,
        // app version, platform and notification-service type.
        assertEquals(listOf("token-1", "1.4.9603", "android", "FCM"), listOf("token", "appVersion", "platform", "pnsType").map { subscription[it] })

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", PUSH).build())
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("event_channel" to "Home", notification.channelId to notification.extras.getString("android.title"))
        // Re-reads the event table on each call as device_uuid/scope pairs, so settle sees rows
        // written later.
        val events = { database.openHelper.readableDatabase.query("SELECT device_uuid, scope FROM event").use { c -> List(c.count) { c.moveToNext(); c.getString(0) + "/" + c.getString(1) } } }
        settle { events().isNotEmpty() }
        assertEquals(listOf("gw-1/CAMERA"), events())

        // The intent the notification's PendingIntent carries last is the deep link the user would
        // open.
        val link = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals("dalretia://io.mirilin.dalretia.enearch/device?model=Camera&gatewayUuid=gw-1&deviceUuid=gw-1", link.dataString)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        var main: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in main as
        // soon as one appears.
        settle { shadowOf(app as android.app.Application).nextStartedActivity?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // initialTab is the resource id of the device tab; gatewayUuid, deviceUuid and model come
        // from the link's query.
        assertEquals(listOf(R.id.Device, "gw-1", "gw-1", "Camera"), main!!.extras!!.let { listOf(it.getInt("initialTab"), it.getString("gatewayUuid"), it.getString("deviceUuid"), it.getString("model")) })
    }
}

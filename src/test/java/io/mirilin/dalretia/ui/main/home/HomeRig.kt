package io.mirilin.dalretia.ui.main.home

import io.mirilin.dalretia.settleDatabase
import io.mirilin.dalretia.runLooper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.api.impl.extra.user.ioe.MiriLinUserAgentImpl
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse
import java.util.UUID
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.cache.CachedDatabase
import app.post.PostRepository
import app.repository.SearchDaoHolder
import io.mirilin.dalretia.data.repository.NotificationRepository
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.tap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test support for the home and service tests: the cloud stand-in the app's endpoints point at
 * (started before the application), a signed-in account stored as the sign-in screen stores it,
 * and a wait that idles the main looper until a condition holds.
 */
object HomeRig {
    const val EMAIL = "amy@localhost"
    lateinit var cloud: CloudStandIn

    /** Called from a @BeforeClass: the application reads the endpoints when it starts. */
    fun startCloud() {
        // One stand-in for all the classes of this part.
        if (!::cloud.isInitialized) {
            cloud = CloudStandIn.start()
            cloud.addAccount(EMAIL, "right-pass")
        }
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    fun signIn() = runBlocking {
        // What the manifest's providers (Firebase's, Picasso's) do at start: Robolectric runs none.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Signed in through a fresh account client and stored as the sign-in screen stores it:
        // UserRepository, a process-wide object, keeps the first run's client and DAO.
        val body = (MiriLinUserAgentImpl().signIn(NDSignInUserConfig(UUID.randomUUID().toString(), EMAIL,
            "right-pass", "YOUR_APP_CLIENT_ID")).body as SignInResponse).data
        DatabaseProvider.getInstance().accountDao().updateAccount(
            AccountInfo(body.userUuid, EMAIL, "amy", body.accessToken, body.refreshToken))
        waitFor { UserAgent.accountInfo?.oauthToken == body.accessToken }
    }

    /** MainActivity as the splash opens it for a signed-in user, then [tab]'s bottom-bar item clicked. */
    fun launchMain(tab: MainTab): MainActivity {
        signIn()
        return openMain(tab).get()
    }

    /**
     * MainActivity with the splash's extras for a signed-in account and no link (the HOME tab), then,
     * for another [tab], its item of the bottom bar clicked; returned once the tab's screen has resumed.
     */
    fun openMain(tab: MainTab): ActivityController<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtras(Bundle().apply {
            putInt("initialTab", MainTab.HOME.tabId)
            for (key in listOf("gatewayUuid", "deviceUuid", "model", "servicePath", "triggerFrom")) putString(key, null)
        })
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        clickTab(controller.get(), tab)
        return controller
    }

    /** Taps [tab]'s item of [main]'s bottom bar (none for the HOME tab it opens on), then waits for the tab's screen to resume. */
    fun clickTab(main: MainActivity, tab: MainTab) {
        if (tab != MainTab.HOME) main.findViewById<View>(tab.tabId)!!.tap()
        assertTrue(waitFor {
            main.supportFragmentManager.fragments.any { host -> host is NavHostFragment && host.isResumed
                && host.navController.graph.id == tab.tabId && host.childFragmentManager.fragments.any { it.isResumed } }
        })
    }

    /** The activity [from] started last, asserted to be a [cls], started as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Called from an @After: the next test's application initialises the SDK and databases again. */
    fun reset() {
        settleDatabase()
        // Not hung up: UserRepository, a process-wide object, may hold this SDK's handler for a later class.
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        CachedDatabase.instance?.close()
        CachedDatabase.instance = null
        // Repositories the app keeps once per process hold the closed databases' DAOs.
        for (c in listOf(PostRepository::class.java, NotificationRepository::class.java,
                ServiceStoreRepository::class.java, HemsDeviceRepository::class.java, SearchDaoHolder::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    fun waitFor(seconds: Int = 30, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            runLooper(20)
            Thread.sleep(20)
        }
        return condition()
    }

    /** The shown TextView whose text contains [text], anywhere under [root]. */
    fun findText(root: View, text: String): TextView? = when {
        root is TextView && root.text.contains(text) && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}

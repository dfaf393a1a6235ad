package io.mirilin.dalretia.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test support for the home and service jobs: the cloud stand-in the app's endpoints point at
 * (started before the application), a signed-in account stored as the sign-in screen stores it,
 * and a wait that idles the main looper until a condition holds.
 */
object HomeRig {
    const val EMAIL = "amy@localhost"
    lateinit var cloud: CloudStandIn

    /** Called from a @BeforeClass: the application reads the endpoints when it starts. */
    fun startCloud() {
        cloud = CloudStandIn.start()
        cloud.addAccount(EMAIL, "right-pass")
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    fun signIn() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Robolectric runs no provider).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val signedIn = UserRepository.signInUser(EMAIL, "right-pass")
        UserRepository.accountDao.updateAccount(signedIn.body!!)
        waitFor { UserAgent.accountInfo != null }
    }

    /** MainActivity as the splash opens it for a signed-in user, on the given tab. */
    fun launchMain(tab: MainTab): MainActivity {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("initialTab", tab.tabId)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The activity [from] started last, asserted to be a [cls], started as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Called from an @After: the next test's application initialises the SDK and databases again. */
    fun reset() {
        NDDalretia.getInstance().hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
    }

    fun waitFor(seconds: Int = 10, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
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

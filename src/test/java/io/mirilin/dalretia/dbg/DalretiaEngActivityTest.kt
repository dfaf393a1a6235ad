package io.mirilin.dalretia.dbg

import io.mirilin.dalretia.AppOnStandIn
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.signin.SignInRig
import io.mirilin.product.dalretia.NDDalretia
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Engineering mode in the app as the manifest starts it: DalretiaEngActivity with Mode 0
 * opens the 24 h debug window and closes; with another Mode it shows the status sheet, whose
 * second button ends the window; in About, the seventh tap on the version cell opens the window
 * again and toasts its end.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (a distinct instrumentation config): the started app binds Kotlin objects
// (UserRepository.accountDao, its agent's SDK handler) to this test's database and SDK for the
// sandbox's life, which tests of those objects in the default sandbox must not inherit.
@Config(instrumentedPackages = ["io.mirilin.dalretia.started"])
class DalretiaEngActivityTest {
    companion object {
        lateinit var cloud: CloudStandIn

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudStandIn.start()
            System.setProperty("dalretia.endpoint", cloud.baseUrl())
            System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
            NDDalretia.mInstance = null
            DalretiaDatabase.instance = null
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()

        const val DAY = 86_400_000L
    }

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** The singletons one application leaves, dropped before the next. */
    @After
    fun forgetApp() = AppOnStandIn.forgetApp()
    private fun window() = Preference.read(app, DebugPreference::class.java).dbgExpiredAt - System.currentTimeMillis()
    private fun eng(mode: Int) = Robolectric.buildActivity(
        DalretiaEngActivity::class.java, Intent(app, DalretiaEngActivity::class.java).putExtra("Mode", mode)
    ).setup().get()

    @Test
    fun modeExtraAndSevenTapsOpenTheDebugWindow() {
        FirebaseApp.initializeApp(app)
        assertTrue(eng(0).isFinishing)
        assertTrue(window() in DAY - 60_000..DAY)

        val sheet = eng(1)
        assertTrue(sheet.findViewById<TextView>(R.id.status_text)!!.text.startsWith("Remote debuggable: false\nExpiredAt: "))
        SignInRig.scrollTo(sheet.findViewById(R.id.second_button)!!)
        sheet.findViewById<View>(R.id.second_button)!!.tap()
        assertEquals(0L, Preference.read(app, DebugPreference::class.java).dbgExpiredAt)

        // About, as a signed-in user opens it: the ACCOUNT tab's about row.
        cloud.addAccount(SignInRig.EMAIL, "right-pass")
        SignInRig.signIn()
        val main = HomeRig.openMain(MainTab.ACCOUNT).get()
        SignInRig.press(main.findViewById(R.id.formatted_text)!!)
        SignInRig.waitFor { main.findViewById<View>(R.id.cell1) != null }
        val version = main.findViewById<View>(R.id.cell1)!!
        repeat(6) { SignInRig.press(version) }
        assertEquals(0L, Preference.read(app, DebugPreference::class.java).dbgExpiredAt)
        SignInRig.press(version)
        assertTrue(window() in DAY - 60_000..DAY)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("dbg expired at: "))
    }
}

package io.mirilin.dalretia.ui.signin

import io.mirilin.dalretia.settleDatabase
import io.mirilin.dalretia.settle
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import keystore.AndroidKeyStoreStandIn
import ui.signin.BiometricsAuthStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.tap
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import org.robolectric.android.controller.ActivityController

/**
 * What the account tests share: the cloud stand-in the app's endpoints point at (started before
 * the application, so from a @BeforeClass), SignInActivity as the splash opens it when no account
 * is stored, a signed-in account stored as the sign-in screen stores it, and a wait that idles the
 * main looper until a condition holds.
 */
object SignInRig {
    const val EMAIL = "amy@example.com"
    lateinit var cloud: CloudStandIn

    fun startCloud() {
        cloud = CloudStandIn.start().apply { addAccount(EMAIL, "right-pass") }
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    /** SplashActivity.gotoSignIn's intent: showWalkThrough false once the walkthrough was seen. */
    fun openSignIn(showWalkThrough: Boolean = false): ActivityController<SignInActivity> {
        initFirebase()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInActivity::class.java)
            .putExtras(bundleOf("showWalkThrough" to showWalkThrough))
        return Robolectric.buildActivity(SignInActivity::class.java, intent).setup()
    }

    /** What the manifest's FirebaseInitProvider does at start (Robolectric runs no providers), on a device with its key store. */
    fun initFirebase() {
        AndroidKeyStoreStandIn.install()  // the device's key store
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    fun signIn() = runBlocking {
        val signedIn = UserRepository.signInUser(EMAIL, "right-pass")
        UserRepository.accountDao.updateAccount(signedIn.body!!)
        // What UserAgent's observer of the stored account does; the observer registered by an
        // earlier test's application may hold the account of that test.
        UserAgent.setAccountInfo(signedIn.body!!)
    }

    /**
     * The next test's application initialises the SDK again. The database stays open (UserRepository,
     * a process-wide object, keeps the DAO of the first one it saw, and a closed database cancels its
     * calls); its accounts are removed, as on a fresh install, and the removal reaches UserAgent's
     * observers (every application's so far) before the SDK they call is dropped. UserAgent lets go of
     * the account first: a screen's config fetch still on its way saves into UserAgent's account, and
     * would store it again.
     */
    fun reset() {
        UserAgent.accountInfo = null
        runBlocking {
            val dao = DalretiaDatabase.getInstance().accountDao()
            while (true) dao.deleteAccount((dao.getAccount() ?: break).id)
        }
        settleDatabase()
        UserAgent.accountInfo = null
        NDDalretia.getInstance().hangup()
        NDDalretia.mInstance = null
        BiometricsAuthStore.instance = null  // it keeps the application it was first asked with
    }

    /**
     * A finger drags [view]'s scroll up, slowly (no fling left running to catch the next tap), as far as it takes to
     * bring [view] into the scroll's shown part.
     */
    fun scrollTo(view: View) {
        val scroll = generateSequence(view.parent as? View) { it.parent as? View }.first { it is ScrollView || it is NestedScrollView }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val top = IntArray(2).also { scroll.getLocationInWindow(it) }
        val dy = at[1] + view.height - (top[1] + scroll.height) + 24  // the touch slop the scroll takes first
        if (dy > 24) scroll.drag(scroll.width / 2f, scroll.height - 4f, 0f, -dy.toFloat(), steps = 400)
        idle()
    }

    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) = io.mirilin.dalretia.waitFor(timeoutMs, done)

    fun idle() = settle()

    /**
     * A finger's tap at [view]'s centre once the main looper has run what it holds: a task run
     * between the finger's down and up could move the clock past a long press.
     */
    fun press(view: View) {
        idle()
        view.tap()
    }

    /** Waits for a shown message dialog (the loading dialog has no main button) and gives its view. */
    fun waitForDialog(): View {
        waitFor {
            val dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true && dialog.findViewById<View>(R.id.arch_component_dialog_main)?.visibility == View.VISIBLE
        }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The shown TextView whose text contains [text], anywhere under [root]. */
    fun findText(root: View, text: String): TextView? = when {
        root is TextView && root.text.contains(text) && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}

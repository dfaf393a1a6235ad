/*
 * Exercises the SERVICE tab against HomeRig's cloud in three tests. One opens a service's detail
 * and cancels its permission step. One subscribes from the explore list by accepting permissions.
 * One unsubscribes from My services. Each test adds its own copy of SERVICE with a distinct uuid
 * and name, because the cloud is started once per class. The companion's SERVICE and row are also
 * used by AllServiceFragmentTest and ServiceActivationTest, which edit SERVICE by text replacement
 * and reach list rows through row.
 */
package io.mirilin.dalretia.ui.main.service

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.settle
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import io.mirilin.dalretia.ui.splash.SplashActivity
import io.mirilin.product.dalretia.NDDalretia
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.tabs.TabLayout
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SERVICE tab lists the store's services; a service opens its detail with its permissions. */
@RunWith(RobolectricTestRunner::class)
class ServiceEntryFragmentTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun serviceTabListsTheStoreAndOpensTheDetail() {
        val img = cloud.baseUrl() + "img/"
        // The replace needs the exact text "thumbnails":[],"images":[] from SERVICE; it gives the
        // service one thumbnail and one image under the cloud's img/ path.
        cloud.addService(SERVICE.replace("\"thumbnails\":[],\"images\":[]", "\"thumbnails\":[\"${img}1s.png\"],\"images\":[\"${img}1.png\"]"))
        val main = HomeRig.launchMain(MainTab.SERVICE)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Peak saver") != null })
        // Tapping the row opens the detail; tapping the row's button, as the next test does, leads
        // to the permission step instead.
        row(main, "Peak saver").tap()

        val detail = HomeRig.follow(main, ServiceDetailActivity::class.java)
        assertTrue(HomeRig.waitFor { HomeRig.findText(detail.window.decorView, "Reads your meter.") != null })
        // "energy" is SERVICE's deviceData permission, so finding it shows the detail rendered the
        // permissions.
        assertTrue(HomeRig.findText(detail.window.decorView, "energy") != null)
        // Subscribing from the detail, then Cancel in the permission step: the detail shows again.
        detail.findViewById<View>(R.id.service_item)!!.findViewById<View>(R.id.button)!!.tap()
        // The safe call is needed because outlined_button exists only once the permission step is
        // on screen.
        assertTrue(HomeRig.waitFor { detail.findViewById<View>(R.id.outlined_button)?.isShown == true })
        detail.findViewById<View>(R.id.outlined_button)!!.tap()
        assertTrue(HomeRig.waitFor { HomeRig.findText(detail.window.decorView, "Reads your meter.") != null })
        settle()
    }

    @Test
    fun exploreSubscribeAcceptsThePermissionsAndSubscribes() {
        cloud.addService(SERVICE.replace("svc-1", "svc-3").replace("Peak saver", "Solar share"))
        val main = HomeRig.launchMain(MainTab.SERVICE)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Solar share") != null })
        row(main, "Solar share").findViewById<View>(R.id.button)!!.tap()

        val permission = HomeRig.follow(main, ServiceDetailActivity::class.java)
        val accept = permission.findViewById<View>(R.id.filled_button)!!
        // Waiting for the button to be disabled first confirms the permission step has set its
        // state before the checkbox is ticked.
        assertTrue(HomeRig.waitFor { !accept.isEnabled })
        permission.findViewById<CheckBox>(R.id.checkBox)!!.tap()
        assertTrue(HomeRig.waitFor { accept.isEnabled })
        accept.tap()

        // Accepting ends the permission activity; the subscription itself is then checked at the
        // store rather than on screen.
        assertTrue(HomeRig.waitFor { permission.isFinishing })
        val mine = runBlocking { NDDalretia.getInstance().handler.storeService.getMyServiceList() }.body!!.services
        assertTrue("svc-3" in mine.map { it.uuid })
    }

    @Test
    fun myServicesUnsubscribeDropsTheService() {
        cloud.addService(SERVICE.replace("svc-1", "svc-4").replace("Peak saver", "Leaf club"))
        HomeRig.signIn()
        val store = NDDalretia.getInstance().handler.storeService
        runBlocking { store.subscribe("svc-4") }
        val controller = HomeRig.openMain(MainTab.SERVICE)
        val main = controller.get()
        // Tab index 1 is the second tab, the one this test reads My services from.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.tap()
        // Room 2.8's paging source can miss the list's cache write made during its first read (a
        // library race); the page reloads on resume, as when the user comes back to the app.
        if (!HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Leaf club") != null }) controller.pause().resume()
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Leaf club") != null })
        row(main, "Leaf club").tap()

        val detail = HomeRig.follow(main, ServiceDetailActivity::class.java)
        // MainActivity stays paused while the detail is in front and is resumed only after the
        // detail finishes, so the list is read again at that point.
        controller.pause()
        assertTrue(HomeRig.waitFor { HomeRig.findText(detail.window.decorView, "Reads your meter.") != null })
        // Unsubscribe ends the detail, below the fold: the detail, laid out, scrolled to it.
        settle()
        val unsubscribe = detail.findViewById<View>(R.id.unsubscribe)!!
        detail.findViewById<View>(R.id.scrollview)!!.scrollTo(0, unsubscribe.bottom)
        unsubscribe.tap()
        // The confirmation dialog is reached through ShadowDialog's latest dialog, and its main
        // button confirms the unsubscribe.
        assertTrue(HomeRig.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.arch_component_dialog_main)!!.tap()

        // The store is polled inside waitFor, so the test also passes when the unsubscribe
        // completes some time after the dialog closes.
        assertTrue(HomeRig.waitFor { runBlocking { store.getMyServiceList() }.body!!.services.none { it.uuid == "svc-4" } })
        detail.finish()
        controller.resume()
        // With the detail finished and main resumed, the row's text disappearing shows My services
        // was read again without svc-4.
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Leaf club") == null })
    }

    companion object {
        /**
         * Other tests edit this JSON by exact substrings: "svc-1", "Peak saver", "status":0,
         * "activatePageUrl":null and the empty thumbnails and images pair. Respelling any of them
         * breaks those edits without an error.
         */
        const val SERVICE = """{"uuid":"svc-1","name":"Peak saver","icon":"","summary":"Shifts load off the peak.",
            "description":"Reads your meter.","status":0,"activatePageUrl":null,"activateDescription":null,
            "isRedirected":null,"thumbnails":[],"images":[],"permissions":{"deviceData":["energy"],"deviceControl":[]},
            "info":{"provider":"Dalretia","contact":"support@localhost"},"category":{"service":["saving"],"functional":["meter"]},
            "language":"en","privacy":null,"faq":null}"""
        /** The service list's row that shows [name], its list scrolled to bring it to the top. */
        fun row(activity: android.app.Activity, name: String): View {
            // find climbs from the text view through its parents to the first view with the row's
            // id. The cast throws if the text is not found, and first throws if no parent has that
            // id.
            val find = { generateSequence(HomeRig.findText(activity.window.decorView, name) as View) { it.parent as? View }
                .first { it.id == R.id.item_service_info_list_item } }
            (find().parent as? RecyclerView)?.let { it.scrollBy(0, find().top); HomeRig.waitFor(1) { false } }
            return find()
        }
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

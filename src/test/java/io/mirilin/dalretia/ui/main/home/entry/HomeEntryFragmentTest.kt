package io.mirilin.dalretia.ui.main.home.entry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The HOME tab of MainActivity pages the cloud's posts into the feed and shows the devices' latest events. */
@RunWith(RobolectricTestRunner::class)
class HomeEntryFragmentTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun homeTabShowsTheCloudsPosts() {
        cloud.addPost("""{"id":"f1","name":"Dalretia bill","icon":"","publishedAt":1700000000000,"format":"3",
            "report":{"type":"monthly","title":"March bill","usageRatio":"0.3","totalFee":{"label":"Total","value":"42"},
            "budget":{"label":"Budget","value":"60"},"footer":[]}}""")
        cloud.addPost("""{"id":"p1","name":"Dalretia news","icon":"","publishedAt":1700000100000,"format":"1",
            "contents":[{"title":"Spring tariffs","description":"New rates from April."}]}""")
        val activity = HomeRig.launchMain(MainTab.HOME)

        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "Spring tariffs") != null })
        assertTrue(HomeRig.findText(activity.window.decorView, "Dalretia news") != null)
        // Whatever the toolbar shows takes a finger's tap, and the feed stays.
        activity.findViewById<View>(R.id.mainToolbar)!!.touchables.forEach { it.tap() }
        assertTrue(HomeRig.findText(activity.window.decorView, "Spring tariffs") != null)
        // The fee report (its WaveView sized by the layout) below it.
        activity.findViewById<RecyclerView>(R.id.home_entry_post_list_view)!!.scrollToPosition(1)
        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "March bill") != null })
    }

    /** A fee report's footer whose link text is not in its line still shows, the line as its link. */
    @Test
    fun feeReportFooterWithLinkTextElsewhereShows() {
        cloud.addPost("""{"id":"f2","name":"Dalretia bill","icon":"","publishedAt":1700000000000,"format":"3",
            "report":{"type":"monthly","title":"April bill","usageRatio":"0.3","totalFee":{"label":"Total","value":"42"},
            "budget":{"label":"Budget","value":"60"},"footer":[{"text":"Rates explained on our site","urlText":"here","url":"https://example.com/rates"}]}}""")
        val activity = HomeRig.launchMain(MainTab.HOME)

        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "Rates explained on our site") != null })
    }

    /** The cloud serves the feed five posts a page: the oldest comes on the next page, asked with the cursor of the first. */
    @Test
    fun feedAsksTheNextPage() {
        (1..6).forEach { cloud.addPost("""{"id":"n$it","name":"Dalretia news","icon":"","publishedAt":${1600000000000 + it * 1000},"format":"1",
            "contents":[{"title":"News $it","description":"."}]}""") }
        val list = HomeRig.launchMain(MainTab.HOME).findViewById<RecyclerView>(R.id.home_entry_post_list_view)!!
        assertTrue(HomeRig.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); HomeRig.findText(list, "News 1") != null })
    }

    /** The board shows the newest event of the account's devices; tapped, it opens that device's detail. */
    @Test
    fun eventBoardOpensTheDevicesDetail() {
        cloud.addGateway(HomeRig.EMAIL, """{"uuid":"gw-13","name":"Home","model":"Cube","devices":[
            {"uuid":"th-13","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:13"}},
            {"uuid":"mo-13","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:14"}}]}""")
        cloud.addEvent(event("th-13", "Pixi-HT", "temperature", 1700000000000, "30.5"))
        cloud.addEvent(event("mo-13", "Pixi-G", "motion", 1700000100000, "1"))
        val main = HomeRig.launchMain(MainTab.HOME)

        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "motion detected text Hall") != null })
        // The board's more button lists the events, and collapses them again to the newest one.
        main.findViewById<View>(R.id.home_entry_more_button_view)!!.tap()
        assertTrue(HomeRig.waitFor { main.findViewById<View>(R.id.home_entry_notification_list_view)!!.isShown })
        main.findViewById<View>(R.id.home_entry_more_button_view)!!.tap()
        io.mirilin.dalretia.runLooper(250) // the board's 200 ms collapse runs out, as the user sees it
        main.findViewById<View>(R.id.home_entry_short_cut_item_view)!!.tap()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component?.className)
        assertEquals("mo-13", detail.getStringExtra("deviceUuid"))
    }

    /** A rule condition whose operator the app does not know ("EQ") is left out; the events are still read, this one kept. */
    @Test
    fun eventWithAnUnknownConditionOperatorIsRead() {
        cloud.addGateway(HomeRig.EMAIL, """{"uuid":"gw-14","name":"Home","model":"Cube","devices":[
            {"uuid":"mo-14","name":"Porch","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:15"}}]}""")
        cloud.addEvent("""{"deviceUuid":"mo-14","gatewayUuid":"gw-14","scope":"motion","model":"Pixi-G",
            "params":{"template":"","conditions":[{"EQ":5},{"GT":30}]},"triggeredAt":1690000000000,"value":"1"}""")
        val main = HomeRig.launchMain(MainTab.HOME)

        // Older than the other case's events (the cloud is shared), so the board's newest is either; the app keeps it with GT only.
        assertTrue(HomeRig.waitFor { listOf("Porch", "Hall").any { HomeRig.findText(main.window.decorView, "motion detected text $it") != null } })
        val stored = runBlocking { DalretiaDatabase.getInstance().eventDao().getLatestEventsOfAccessories() }.single { it.event.deviceUuid == "mo-14" }
        assertEquals(listOf("GT" to 30), stored.event.parameter!!.conditions.map { it.operator.raw to it.value })
    }

    private fun event(device: String, model: String, scope: String, at: Long, value: String) =
        """{"deviceUuid":"$device","gatewayUuid":"gw-13","scope":"$scope","model":"$model","params":{"template":"","conditions":[]},
            "triggeredAt":$at,"value":"$value"}"""

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

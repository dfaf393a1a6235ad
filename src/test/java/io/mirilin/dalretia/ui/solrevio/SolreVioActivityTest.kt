package io.mirilin.dalretia.ui.solrevio

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.EMAIL
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: a weekly solar report post in the home feed opens its report screen. */
@RunWith(RobolectricTestRunner::class)
class SolreVioActivityTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun reportPostOpensTheWeeklyReport() {
        cloud.addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[{"uuid":"pv-1",
            "name":"Roof","model":"SolarPW","history":[{"time":1700000000000,"value":12.5}]}]}""")
        cloud.addPost("""{"id":"r1","name":"Dalretia report","icon":"","publishedAt":1700000000000,"format":"4",
            "report":{"type":"weekly","title":"Your solar week","deviceName":"Roof","model":"SolarPW",
            "deviceUuid":"pv-1","startTime":1699488000000,"periodType":"day","periodLength":"7","language":"en",
            "imageUrl":"","current":[{"label":"Generated","value":"81 kWh"},{"label":"Sold","value":"20 kWh"}]}}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        assertTrue(HomeRig.waitFor { main.findViewById<android.view.View>(R.id.link_detail) != null })
        main.findViewById<android.view.View>(R.id.link_detail)!!.performClick()

        val report = HomeRig.follow(main, SolreVioActivity::class.java)
        assertTrue(HomeRig.waitFor { HomeRig.findText(report.window.decorView, "Your solar week") != null })
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

/*
 * Checks the path from the SERVICE tab's explore list, through its "See all" link to the All
 * services page, and on to a service's detail activity. The service is ServiceEntryFragmentTest's
 * SERVICE JSON with its uuid and name replaced. The row helper from that class finds the list row
 * and scrolls to it before the tap.
 */
package io.mirilin.dalretia.ui.main.service

import androidx.navigation.fragment.NavHostFragment
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragmentTest.Companion.SERVICE
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragmentTest.Companion.row
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** All services: the explore list's "more" opens the All services page, whose rows open the detail. */
@RunWith(RobolectricTestRunner::class)
class AllServiceFragmentTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun exploreMoreOpensAllServicesAndTheirDetail() {
        // A distinct uuid and name keep this service apart from the ones other tests add to the
        // same cloud.
        cloud.addService(SERVICE.replace("svc-1", "svc-5").replace("Peak saver", "Heat pump plan"))
        val main = HomeRig.launchMain(MainTab.SERVICE)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "See all") != null })
        HomeRig.findText(main.window.decorView, "See all")!!.tap()

        // The lambda is rerun on each poll because the All services fragment sits in the
        // NavHostFragment's child manager and may not exist yet; it yields null until the fragment
        // has a view.
        val all = { main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AllServiceFragment>().firstOrNull()?.view }
        assertTrue(HomeRig.waitFor { all()?.let { HomeRig.findText(it, "Heat pump plan") } != null })
        row(main, "Heat pump plan").tap()

        // HomeRig.follow is given the expected activity class. The detail's description text,
        // taken from SERVICE, then shows that the detail loaded this service.
        val detail = HomeRig.follow(main, ServiceDetailActivity::class.java)
        assertTrue(HomeRig.waitFor { HomeRig.findText(detail.window.decorView, "Reads your meter.") != null })
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

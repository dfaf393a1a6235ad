/*
 * Follows a subscribed service's activation. The SERVICE JSON is edited to status 2, with an
 * activation page on the test cloud, and the account subscribes through the store service before
 * the tab opens. The row's button must then start an ACTION_VIEW intent to that page. That
 * intent's redirect_app parameter is resolved by the package manager to SplashActivity. When the
 * splash gets the link and is routed as signed in, it starts an activity whose initialTab extra is
 * the Services id.
 */
package io.mirilin.dalretia.ui.main.service

import android.content.Intent
import android.net.Uri
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragmentTest.Companion.SERVICE
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragmentTest.Companion.row
import io.mirilin.dalretia.data.agent.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.mirilin.dalretia.ui.splash.SplashActivity
import io.mirilin.product.dalretia.NDDalretia
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A subscribed service's activation opens the browser, and the page's redirect_app link returns to the SERVICE tab. */
@RunWith(RobolectricTestRunner::class)
class ServiceActivationTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun activationOpensTheBrowserAndItsLinkLeadsBackToTheServiceTab() {
        // Each replace needs SERVICE's exact text, for example "status":0 becomes "status":2 and
        // the null activatePageUrl becomes the cloud's activate?id=2. If SERVICE spells any of
        // these differently, that replace quietly changes nothing.
        cloud.addService(SERVICE.replace("svc-1", "svc-2").replace("Peak saver", "Night charge").replace("\"status\":0", "\"status\":2")
            .replace("\"activatePageUrl\":null", "\"activatePageUrl\":\"${cloud.baseUrl()}activate?id=2\""))
        HomeRig.signIn()
        // The subscription is made through the store service before MainActivity opens, so it
        // already exists when the list is first read.
        runBlocking { NDDalretia.getInstance().handler.storeService.subscribe("svc-2") }
        val main = HomeRig.openMain(MainTab.SERVICE).get()
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Night charge") != null })
        row(main, "Night charge").findViewById<View>(R.id.button)!!.tap()

        // The wait's result is not asserted; the next line fails if no activity was started.
        HomeRig.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val back = Uri.parse(browser.data!!.getQueryParameter("redirect_app"))
        // Only the part before "?" is compared, because the query also carries id=2 and
        // redirect_app.
        assertEquals("${cloud.baseUrl()}activate", browser.data.toString().substringBefore("?"))

        val link = Intent(Intent.ACTION_VIEW, back)
        // resolveActivity matches the link against the manifest's intent filters, so this passes
        // only if a filter on SplashActivity accepts the redirect_app URI.
        assertEquals(SplashActivity::class.java.name, main.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // The splash as the link starts it, routed as for a signed-in account (its own start-up checks are SplashActivityTest's).
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        splash.routeAfterSplash(UserAgent.accountInfo, 0)
        HomeRig.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // getIntExtra returns the default 0 when initialTab is missing, and that fails the
        // comparison with R.id.Services.
        assertEquals(R.id.Services, shadowOf(splash).nextStartedActivity.getIntExtra("initialTab", 0))
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

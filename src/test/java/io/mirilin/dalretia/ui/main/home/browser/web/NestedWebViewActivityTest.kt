package io.mirilin.dalretia.ui.main.home.browser.web

import android.webkit.WebView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: a home post's detail link opens the in-app web view with the app's JS bridge. */
@RunWith(RobolectricTestRunner::class)
class NestedWebViewActivityTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun detailLinkOpensTheWebView() {
        val page = cloud.baseUrl() + "pages/spring"
        cloud.addPost("""{"id":"p3","name":"Dalretia news","icon":"","publishedAt":1700000200000,"format":"1",
            "contents":[{"title":"Spring tariffs","description":"New rates.","detailUrl":"$page"}]}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Spring tariffs") != null })
        main.findViewById<android.view.View>(R.id.tv_detail_link)!!.performClick()

        val web = HomeRig.follow(main, NestedWebViewActivity::class.java)
        HomeRig.waitFor { web.findViewById<WebView>(R.id.webview) != null }
        val shadow = shadowOf(web.findViewById<WebView>(R.id.webview))
        assertEquals(page, shadow.lastLoadedUrl)
        assertNotNull(shadow.getJavascriptInterface("appInterface"))
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

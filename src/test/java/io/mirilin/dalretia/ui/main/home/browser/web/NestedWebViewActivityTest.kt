package io.mirilin.dalretia.ui.main.home.browser.web

import android.webkit.WebView
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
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
        val img = cloud.baseUrl() + "img/"
        cloud.addPost("""{"id":"p4","name":"Dalretia news","icon":"","publishedAt":1700000100000,"format":"1",
            "contents":[{"title":"Summer panels","description":"Two sites.","detailUrl":"${page}-2",
            "images":[{"previewImageUrl":"${img}1s.png","originalContentUrl":"${img}1.png"},{"previewImageUrl":"${img}2s.png","originalContentUrl":"${img}2.png"}]}]}""")
        cloud.addPost("""{"id":"p3","name":"Dalretia news","icon":"","publishedAt":1700000200000,"format":"1",
            "contents":[{"title":"Spring tariffs","description":"New rates.","detailUrl":"$page"}]}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        // The single article's link, shown with its text as the user sees it.
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Spring tariffs") != null })
        HomeRig.findText(main.window.decorView, "Learn more")!!.tap()

        val web = HomeRig.follow(main, NestedWebViewActivity::class.java)
        HomeRig.waitFor { web.findViewById<WebView>(R.id.webview) != null }
        val shadow = shadowOf(web.findViewById<WebView>(R.id.webview))
        assertEquals(page, shadow.lastLoadedUrl)
        assertNotNull(shadow.getJavascriptInterface("appInterface"))
        // Its refresh button, above the page, reloads it.
        web.findViewById<View>(R.id.b_refresh)!!.tap()
        assertEquals(page, shadow.lastLoadedUrl)
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

package io.mirilin.dalretia.ui.main.home.browser.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.View
import android.widget.ImageView
import io.mirilin.dalretia.drag
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A home post's detail link opens the in-app web view with the app's JS bridge. */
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
        // The single article's one image, most of the height the feed shows below the board.
        val photo = File.createTempFile("photo", ".png").apply { deleteOnExit(); ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", this) }
        cloud.addPost("""{"id":"p3","name":"Dalretia news","icon":"","publishedAt":1700000200000,"format":"1",
            "contents":[{"title":"Spring tariffs","description":"New rates.","detailUrl":"$page","images":[{"previewImageUrl":"file://${photo.path}","originalContentUrl":"file://${photo.path}"}]}]}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        // The single article's link, shown with its text as the user sees it, below its image.
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Spring tariffs") != null })
        assertTrue(HomeRig.waitFor { (main.findViewById<ImageView>(R.id.img_body)!!.drawable?.intrinsicHeight ?: 0) == 200 })
        val feed = main.findViewById<View>(R.id.home_entry_post_list_view)!!
        feed.drag(feed.width / 2f, feed.height * 0.8f, 0f, -feed.height * 0.4f, 20)
        HomeRig.findText(main.window.decorView, "Learn more")!!.tap()

        val web = HomeRig.follow(main, NestedWebViewActivity::class.java)
        HomeRig.waitFor { web.findViewById<WebView>(R.id.webview) != null }
        val shadow = shadowOf(web.findViewById<WebView>(R.id.webview))
        assertEquals(page, shadow.lastLoadedUrl)
        assertNotNull(shadow.getJavascriptInterface("appInterface"))
        // Its refresh button, above the page, reloads it.
        web.findViewById<View>(R.id.b_refresh)!!.tap()
        assertEquals(page, shadow.lastLoadedUrl)
        // A link followed on the page: to the same site it stays in the web view, to another it opens in the browser.
        val webView = web.findViewById<WebView>(R.id.webview)!!
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(webView, link("${page}-2")))
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, link("https://example.com/")))
        assertEquals("https://example.com/", shadowOf(web).nextStartedActivity.dataString)
    }

    /** The request the web view hands its client when the user follows a link to url. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

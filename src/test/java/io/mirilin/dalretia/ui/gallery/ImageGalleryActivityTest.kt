/*
 * A Robolectric test that seeds one post with one image on the HomeRig cloud and opens the main
 * activity on HOME. It taps that image, turns the started intent into the gallery activity and
 * checks its pager and close control.
 */
package io.mirilin.dalretia.ui.gallery

import androidx.viewpager2.widget.ViewPager2
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tapping a home post's image opens the gallery on that post's images. */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryActivityTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun postImageOpensTheGallery() {
        // The image URLs point at the local cloud's base URL, so the images load from that server.
        val img = cloud.baseUrl() + "img/"
        cloud.addPost("""{"id":"p2","name":"Dalretia news","icon":"","publishedAt":1700000100000,"format":"1",
            "contents":[{"title":"Solar week","description":"Panels cleaned.",
            "images":[{"previewImageUrl":"${img}1s.png","originalContentUrl":"${img}1.png"}]}]}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Solar week") != null })
        main.findViewById<View>(R.id.img_body)!!.tap()

        // Builds the gallery from the intent the tap started.
        val gallery = HomeRig.follow(main, ImageGalleryActivity::class.java)
        HomeRig.waitFor { gallery.findViewById<ViewPager2>(R.id.pager)?.adapter != null }
        val pager = gallery.findViewById<ViewPager2>(R.id.pager)!!
        // One image in the post gives one page, shown from position 0.
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // Its close control ends the gallery.
        gallery.findViewById<View>(R.id.image_view)!!.tap()
        assertTrue(gallery.isFinishing)
    }

    companion object {
        /**
         * Starts the cloud once for the class; HomeRig.reset clears the app after each test.
         */
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}

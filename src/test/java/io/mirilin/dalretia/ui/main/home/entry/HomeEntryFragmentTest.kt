package io.mirilin.dalretia.ui.main.home.entry

import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13: the HOME tab of MainActivity pages the cloud's posts into the feed. */
@RunWith(RobolectricTestRunner::class)
class HomeEntryFragmentTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun homeTabShowsTheCloudsPosts() {
        cloud.addPost("""{"id":"p1","name":"Dalretia news","icon":"","publishedAt":1700000000000,"format":"1",
            "contents":[{"title":"Spring tariffs","description":"New rates from April."}]}""")
        val activity = HomeRig.launchMain(MainTab.HOME)

        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "Spring tariffs") != null })
        assertTrue(HomeRig.findText(activity.window.decorView, "Dalretia news") != null)
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
        @AfterClass @JvmStatic fun stopCloud() = cloud.stop()
    }
}

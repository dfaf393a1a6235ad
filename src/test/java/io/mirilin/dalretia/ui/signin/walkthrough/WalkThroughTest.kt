/*
 * Starts the app through SplashActivity on a first start, opens SignInActivity with the intent the
 * splash started, and walks the three-page walkthrough to the entry screen. It then checks that
 * the stored setting turned showWalkThrough off and that a second splash start passes false in its
 * intent.
 */
package io.mirilin.dalretia.ui.signin.walkthrough

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.dalretia.AppOnStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SettingConfig
import io.mirilin.dalretia.ui.signin.SignInActivity
import io.mirilin.dalretia.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first start's walkthrough, shown once before sign-in. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughTest : AppOnStandIn() {

    @Test
    fun walkThroughIsShownOnceBeforeSignIn() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // nextStarted() gives the intent the splash just started, with its showWalkThrough extra.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, nextStarted()).setup().get()
        val navController = signIn.findNavController(R.id.sign_in_nav_host)
        assertEquals(R.id.walkThroughFragment, navController.currentDestination!!.id)

        val pager = signIn.requireViewById<ViewPager2>(R.id.vp2_walkthrough)
        val button = signIn.requireViewById<View>(R.id.btn_bottom_bar)
        assertEquals(3, pager.adapter!!.itemCount)
        settle(1) { false }
        assertEquals(app.getString(R.string.fragment_error_walk_through_page_7), signIn.requireViewById<TextView>(R.id.walk_through_title_view).text)
        // The bottom button is hidden on the first page; after the last swipe it shows.
        assertEquals(View.GONE, button.visibility)
        // A finger drags the pages right to left, one page a drag, and taps the last page's button.
        repeat(2) {
            // Each drag starts at 90% of the width and moves left by 80% of it, so two drags take
            // the pager from page 0 to page 2.
            pager.drag(pager.width * 0.9f, pager.height / 2f, -pager.width * 0.8f, 0f)
            settle(1) { false }
        }
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, button.visibility)
        button.tap()
        settle(1) { false }
        assertEquals(R.id.entry_fragment, navController.currentDestination!!.id)
        assertFalse(Preference.read(app, SettingConfig::class.java).showWalkThrough)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The default of true makes this fail if the extra is missing.
        assertFalse(nextStarted()!!.getBooleanExtra("showWalkThrough", true))
    }
}

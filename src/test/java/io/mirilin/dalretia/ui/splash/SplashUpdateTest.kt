/*
 * Starts SplashActivity three times under different cloud version pairs and checks its nav
 * destination, its dialog and the intents it launches, which are taken in order from nextStarted;
 * the cloud and that queue carry over between the starts.
 */
package io.mirilin.dalretia.ui.splash

import android.view.View
import android.widget.TextView
import io.mirilin.dalretia.AppOnStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The splash's update check against the cloud's app versions (this build is 1.4.9603). */
@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest : AppOnStandIn() {

    @Test
    fun forcedUpdateBlocksOptionalUpdateOffersAndBackLeaves() {
        // Both versions, 1.5.0, lie above this build's 1.4.9603, so the update is forced.
        cloud.setAppVersion("1.5.0", "1.5.0")
        val forced = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(5) { false }
        assertEquals(R.id.forcedUpdateFragment, forced.navController.currentDestination!!.id)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(app.getString(R.string.service_title), dialog.requireViewById<TextView>(R.id.arch_component_dialog_title).text)
        // The forced dialog hides its secondary button, leaving no way past it.
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.arch_component_dialog_secondary).visibility)
        // Nothing is started while the dialog blocks, not even sign-in.
        assertNull(nextStarted())
        dialog.requireViewById<View>(R.id.arch_component_dialog_main).tap()
        assertEquals("market://details?id=io.mirilin.dalretia", nextStarted()!!.dataString)
        // Opening the store listing also finishes the splash.
        assertTrue(forced.isFinishing)
        // Back on the forced-update screen leaves the app, not a blank splash.
        val back = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(4) { false }
        back.onBackPressed()
        assertTrue(back.isFinishing)
        // Back finishes the activity without popping the forced-update destination.
        assertEquals(R.id.forcedUpdateFragment, back.navController.currentDestination!!.id)

        // A second version equal to this build lifts the block, while 1.5.0 is still offered as an
        // update.
        cloud.setAppVersion("1.5.0", "1.4.9603")
        val optional = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The optional offer does not hold back routing: sign-in starts at once.
        val signIn = nextStarted()!!
        assertEquals(R.id.optionalUpdateFragment, optional.navController.currentDestination!!.id)
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
    }
}

/*
 * Checks that a StateView's offline and connecting flags appear among its drawable states, and
 * that clearing a flag takes its state out again.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A device card's state icon takes the offline / connecting states its selector draws. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateViewTest {

    @Test
    fun flagsBecomeDrawableStates() {
        // Built with no attribute set, so only the flags assigned below can add states.
        val view = StateView(ApplicationProvider.getApplicationContext(), null)
        view.offline = true
        view.connecting = true
        assertTrue(R.attr.state_offline in view.drawableState)
        assertTrue(R.attr.state_connecting in view.drawableState)
        // No error flag was set, so its state must stay absent.
        assertFalse(R.attr.state_error in view.drawableState)

        // Only offline is cleared; connecting stays set.
        view.offline = false
        assertFalse(R.attr.state_offline in view.drawableState)
    }
}

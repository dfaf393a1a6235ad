/*
 * Taps a smart meter card whose onlineStatus is 5 and picks the entry in the dialog that opens.
 * The test then builds the SelreTiaActivity that entry starts and fills in the password and a
 * 32-character route ID split over two 16-character fields. It checks that Submit is enabled only
 * while the ID is complete, submits, and reads the gateway's devices from the cloud. The meter
 * list must stay the same, and only sm-9's attributes may change.
 */
package io.mirilin.dalretia.ui.devicesettings.selreTia

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The connecting smart meter's dialog opens the B-route ID screen, whose save reaches the cloud. */
@RunWith(RobolectricTestRunner::class)
class SelreTiaTest {

    /**
     * Stops the app after each test; the cloud from startCloud stays up for the class.
     */
    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun connectingMeterDialogOpensRouteBScreenAndSaves() {
        val list = DevListStand.deviceList(GATEWAY)
        DevListStand.card<RecyclerView.ViewHolder>(list, "sm-9").itemView.tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val label = list.getString(R.string.device_entry_click_text)
        val dialogRoot = ShadowDialog.getLatestDialog().window!!.decorView
        // findByText skips views with zero width, so this waits until the dialog has been laid
        // out.
        waitFor { findByText(dialogRoot, label) != null } // laid out
        findByText(dialogRoot, label)!!.tap()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        // The dialog's row only records its intent, so the test builds the activity from it by
        // hand.
        val controller = Robolectric.buildActivity(SelreTiaActivity::class.java, app.nextStartedActivity).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as SelreTiaFragment
        val id = screen.binding.routeIdInput
        // Finds the EditText inside the given part of the route ID input and focuses it before
        // text is set.
        fun field(parent: Int) = id.findViewById<View>(parent).findViewById<EditText>(R.id.input_text).apply { requestFocus() }
        screen.binding.passwordInput.editText.setText("PASSWORD1234")
        field(R.id.parent1).setText("0123456789ABCDEF")
        val second = field(R.id.parent2)
        // Submit follows the ID's validity: one character short takes it away.
        for ((text, valid) in listOf("FEDCBA9876543210" to true, "FEDCBA987654321" to false, "FEDCBA9876543210" to true)) {
            second.setText(text)
            waitFor { screen.binding.submitButton.isEnabled == valid }
        }
        screen.binding.submitButton.tap()
        waitFor { controller.get().isFinishing }
        val meters = DevListStand.cloud.devices("gw-39").map { it as Map<*, *> }
        // The same two uuids, in order, show that saving updated sm-9 and added no device.
        assertEquals(listOf("sm-9", "sm-10"), meters.map { it["uuid"] }) // no new meter
        // routeBId joins the two fields, "0123456789ABCDEF" then "FEDCBA9876543210", and the map
        // must hold exactly these three keys.
        assertEquals(mapOf("skin" to 2L, "routeBId" to "0123456789ABCDEFFEDCBA9876543210", "routeBPassword" to "PASSWORD1234"),
            meters[0]["attributes"])
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text and a width above
     * zero, so views that have not been laid out are skipped.
     */
    private fun findByText(v: View, text: String): View? = when {
        v is android.widget.TextView && v.text.toString() == text && v.width > 0 -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findByText(v.getChildAt(it), text) }
        else -> null
    }

    companion object {
        /**
         * Two meters with onlineStatus 5; the test uses sm-9, and sm-10 checks that no other meter
         * is touched.
         */
        const val GATEWAY = """{"uuid":"gw-39","name":"Home","model":"EDGE 1-Wi-Fi","onlineStatus":1,"devices":[
            {"uuid":"sm-9","name":"Meter","model":"SmartMeter","onlineStatus":5,"attributes":{}},
            {"uuid":"sm-10","name":"Garage meter","model":"SmartMeter","onlineStatus":5,"attributes":{}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}

package io.mirilin.dalretia.ui.devicesettings.location.view

import android.content.Intent
import android.location.Address
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.device.entry.ActionDeviceEntryToLocationSettings
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.product.dalretia.NDDalretia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * J22: the gateway's location, opened as the device list's "no location" prompt opens it
 * (ActionDeviceEntryToLocationSettings): the summary, then the picker; an address found by the
 * platform geocoder is saved on the gateway as its coordinates.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLocationActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun addressFromTheGeocoderIsSavedOnTheGateway() {
        DevListStand.signInWith("""{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[]}""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceLocationActivity::class.java)
            .putExtras(ActionDeviceEntryToLocationSettings("gw-1").arguments)
        val activity = Robolectric.buildActivity(DeviceLocationActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.location_setting_cell)!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var picker: SetLocationFragment? = null
        waitFor { picker = host.childFragmentManager.primaryNavigationFragment as? SetLocationFragment; picker?.view != null }
        val fragment = picker!!

        fragment.chooseTypeOtherButton.performClick()
        shadowOf(fragment.geocoder).setFromLocation(listOf(Address(Locale.JAPAN).apply {
            adminArea = "Tokyo"; locality = "Chiyoda"; countryCode = "JP"; latitude = 35.689488; longitude = 139.691706
            setAddressLine(0, "Chiyoda, Tokyo")
        }))
        fragment.addressTextInput.editText.setText("Chiyoda")
        fragment.addressTextInput.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.location_list)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { fragment.confirmButton.isEnabled }
        fragment.confirmButton.performClick()

        waitFor { activity.isFinishing || gateway()?.latitude != null }
        val saved = gateway()!!
        assertEquals("35.689488" to "139.691706", saved.latitude to saved.longitude)
    }

    private fun gateway() = runBlocking { NDDalretia.getInstance().handler.deviceService.getGateway("gw-1").body }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}

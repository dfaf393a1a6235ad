package io.mirilin.dalretia.ui.devicesettings.location.view

import android.location.Address
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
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
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * The gateway's location, opened by a click on the gateway card's "no location" prompt: the
 * summary, then the picker; an address found by the platform geocoder is saved on the gateway as
 * its coordinates, and the card's prompt goes.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLocationActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun addressFromTheGeocoderIsSavedOnTheGateway() {
        val (prompt, activity, fragment) = openPicker()

        fragment.chooseTypeOtherButton.tap()
        shadowOf(fragment.geocoder).setFromLocation(listOf(Address(Locale.JAPAN).apply {
            adminArea = "Tokyo"; locality = "Chiyoda"; countryCode = "JP"; latitude = 35.689488; longitude = 139.691706
            setAddressLine(0, "Chiyoda, Tokyo")
        }, Address(Locale.JAPAN).apply { adminArea = "Osaka"; locality = "Kita"; countryCode = "JP"; latitude = 34.7; longitude = 135.5 }))
        fragment.addressTextInput.editText.setText("Chiyoda")
        fragment.addressTextInput.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.location_list)!!
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Each row reads its own address.
        val rows = (0..1).map { DevListStand.texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("Chiyoda, Tokyo, JP", "Kita, Osaka, JP"), rows.map { r -> r.firstOrNull { "JP" in it } })
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        waitFor { fragment.confirmButton.isEnabled }
        fragment.confirmButton.tap()

        waitFor { activity.isFinishing || gateway()?.latitude != null }
        val saved = gateway()!!
        assertEquals("35.689488" to "139.691706", saved.latitude to saved.longitude)
        // Back on the device list, the gateway's card no longer asks for a location.
        waitFor { prompt()?.isShown == false }
    }

    /** An address lookup the geocoder fails ends: the error dialog shows and the address field takes input again. */
    @Test
    fun failedAddressLookupShowsTheError() {
        val (_, _, fragment) = openPicker()

        fragment.chooseTypeOtherButton.tap()
        shadowOf(fragment.geocoder).setErrorMessage("Service not available")
        fragment.addressTextInput.editText.setText("Chiyoda")
        fragment.addressTextInput.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(true, "General error dialog config" in DevListStand.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(false to true, fragment.swipeRefresh.isRefreshing to fragment.addressTextInput.isEnabled)
    }

    /** A complete postal code pasted in one step is looked up: the cloud's location for it is listed. */
    @Test
    fun pastedPostalCodeIsLookedUp() {
        // The same gateway as above, added anew (the cloud keeps one record a uuid), so it has no location.
        val (_, _, fragment) = openPicker()

        fragment.chooseTypeJPButton.tap()
        waitFor { fragment.inputPostalCode.isShown }
        fragment.inputPostalCode.editText.setText("1000001")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.location_list)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(true, "1000001" in DevListStand.texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    /**
     * Signs in with gateway gw-1, which has no location, taps its card's prompt and the location
     * screen's cell: the card's prompt, the location screen and its picker.
     */
    private fun openPicker(): Triple<() -> View?, DeviceLocationActivity, SetLocationFragment> {
        DevListStand.signInWith("""{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[]}""")
        val entry = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.showGateway(entry, "gw-1")
        val pager = entry.binding.vpDeviceEntryWrapper.getChildAt(0) as RecyclerView
        val prompt = { pager.findViewHolderForAdapterPosition(entry.binding.vpDeviceEntryWrapper.currentItem)?.itemView?.findViewById<View>(R.id.tv_no_location_info) }
        waitFor { prompt()?.isShown == true }
        prompt()!!.tap()
        waitFor { shadowOf(entry.requireActivity()).peekNextStartedActivity() != null } // once the prompt's gateway sync is done
        val intent = shadowOf(entry.requireActivity()).nextStartedActivity
        assertEquals("gw-1", intent.getStringExtra("uuid"))
        val activity = Robolectric.buildActivity(DeviceLocationActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.location_setting_cell)!!.tap()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var picker: SetLocationFragment? = null
        waitFor { picker = host.childFragmentManager.primaryNavigationFragment as? SetLocationFragment; picker?.view != null }
        return Triple(prompt, activity, picker!!)
    }

    private fun gateway() = runBlocking { NDDalretia.getInstance().handler.deviceService.getGateway("gw-1").body }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}

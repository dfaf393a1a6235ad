/*
 * Robolectric tests that drive three device-setup flows against a local cloud, which the companion
 * starts once per class and seeds with two gateways: gw-1, whose nearby ECHONET Lite list holds a
 * fuel cell and a PWD board, and vgw-1, with no devices. Each test opens its flow through
 * SetupStand and works the views directly. It then waits on the next screen, or on a device the
 * cloud records under a gateway uuid. Only the app is stopped after each test, so devices the
 * cloud records stay there until the class ends.
 */
package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.SurfaceView
import android.view.View
import com.google.android.gms.vision.barcode.Barcode
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.SetupStand.chooseType
import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment
import org.robolectric.Shadows.shadowOf
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner

/** The PWD board's purpose and white list; the smart meter's B-route; the Taipower meter's check. */
@RunWith(RobolectricTestRunner::class)
class PwdPurposeFragmentTest {

    /**
     * Stops the app alone; the cloud and the devices it has recorded outlive each test.
     */
    @After
    fun tearDown() = SetupStand.stopApp()

    /**
     * From the device list's Add, the appliance scan finds a PWD board beside a fuel cell; both
     * checked, the board's purpose is asked first (Next waits for one), then its white list.
     */
    @Test
    fun pwdBoardPurposeAndWhiteList() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.ECHONET_LITE)
        val scan = activity.screen() as ScanECNFragment
        // Rows are tapped only once the adapter reports four items, so positions 1 and 3 are bound
        // before their checkboxes are pressed.
        waitFor { (scan.binding.deviceList.adapter?.itemCount ?: 0) == 4 }
        SetupStand.tapRow(scan.binding.deviceList, 1, R.id.checkbox)
        SetupStand.tapRow(scan.binding.deviceList, 3, R.id.checkbox)
        tapShown(scan.binding.nextButton)
        val screen = activity.screen() as PwdPurposeFragment
        // The subtitle naming PWD_BOARD shows that the purpose screen is for the board, which is
        // asked first.
        waitFor { screen.mainHeader.subtitle.orEmpty().contains("PWD_BOARD") }
        // Next stays off until a purpose is chosen.
        assertFalse(screen.nextButton.isEnabled)
        tapShown(screen.totalConsumptionItem)
        // One wait covers both the purpose stored in the view model and Next turning on, since
        // tapping Next earlier would do nothing.
        waitFor { screen.ecnViewModel.purpose.value == PurposeType.TOTAL_CONSUMPTION && screen.nextButton.isEnabled }
        tapShown(screen.nextButton)
        // Compares the exact class, so a subclass of the white-list screen would fail.
        assertEquals(PwdWhiteListFragment::class.java, activity.screen().javaClass)
    }

    /** A smart meter: its gateway, then the B-route ID and password; registered under the gateway, then named. */
    @Test
    fun smartMeterByRouteId() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.SMART_METER)
        val screen = activity.screen() as BrouteConfigFragment
        val route = screen.binding.routeIdInput
        // The ID's two halves, typed where the field has the focus.
        listOf(route.idInputText1, route.idInputText2).forEach {
            route.onFocusChange(it, true)
            it.setText("00112233AABBCCDD")
            route.onFocusChange(it, false)
        }
        screen.binding.passwordInput.editText.setText("route-pass")
        waitFor { screen.binding.submitButton.isEnabled }
        tapShown(screen.binding.submitButton)
        // The meter is registered under gw-1, the gateway this flow was opened through.
        waitFor { SetupStand.cloud.devices("gw-1").isNotEmpty() }
        val meter = SetupStand.cloud.devices("gw-1")[0] as Map<*, *>
        // The stored ID is the two typed halves joined: "00112233AABBCCDD" + "00112233AABBCCDD"
        // gives the 32-character value.
        assertEquals("00112233AABBCCDD00112233AABBCCDD", (meter["attributes"] as Map<*, *>)["routeBId"])
        waitFor { activity.screen() is DeviceSetupNameFragment }
    }

    /**
     * The Taipower meter: its check screen, then the camera finds the meter's code (key=value pairs),
     * which is associated under the virtual gateway; the meter is then named.
     */
    @Test
    fun taipowerMeterScannedAndAssociated() {
        // This flow starts from Add rather than through a gateway, so the sign-in, the Bluetooth
        // and camera permissions, the BLE feature and an enabled adapter are all set on the
        // shadows before the screen opens.
        SetupStand.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val activity = SetupStand.openFromAdd()
        activity.chooseType(NDAvailableDevice.TAIPOWER_METER)
        (activity.screen() as SetupTWSMCheckFragment).let { SetupStand.passChecks(it.requireView().findViewById(R.id.device_setup_checklist), it.deviceSetupNextButton) }
        waitFor { activity.screen() is BarcodeCaptureFragment }
        // The preview's surface comes up and starts the camera, which then finds the code.
        val preview = (activity.screen() as BarcodeCaptureFragment).binding.cameraPreview
        val surface = preview.getChildAt(0) as SurfaceView
        // Calls surfaceCreated on each callback the fake holder has, as a real surface would.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // Hands one Barcode to the preview's camera source as if the camera had detected it.
        preview.cameraSource!!.deliver(Barcode().apply {
            // An ampersand-joined key=value string; each hex field is one two-character pair
            // repeated 16 times, giving 32 characters.
            rawValue = "SM_Brand=TP&SM_ID=12345678&GUK_H=${"0f".repeat(16)}&AK_H=${"a1".repeat(16)}"
        })
        waitFor { SetupStand.cloud.devices("vgw-1").isNotEmpty() }
        // The meter ID is SM_Brand followed by SM_ID: "TP" + "12345678" gives "TP12345678", stored
        // under vgw-1.
        assertEquals("TP12345678", ((SetupStand.cloud.devices("vgw-1")[0] as Map<*, *>)["attributes"] as Map<*, *>)["meterId"])
        // After the association a dialog with a primary button appears; pressing it leads on to
        // naming.
        waitFor { SetupStand.dialogWith(R.id.bt_primary_button_normal) != null }
        SetupStand.dialogWith(R.id.bt_primary_button_normal)!!.findViewById<View>(R.id.bt_primary_button_normal).tap()
        waitFor { activity.screen() is DeviceSetupNameFragment }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            // The cloud must be started before gateways are added to it; both gateways belong to
            // the same signed-in email.
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[],
                "echonetLiteNearby":[{"model":"FuelCell","instance_code":"1","ip_address":"127.0.0.3","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"fc-mac","product_code":"FC1","product_number":"1","mirilin_model":"FuelCell"},
                {"model":"PWDBoard","instance_code":"1","ip_address":"127.0.0.5","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"pwd-mac","product_code":"PW1","product_number":"1","mirilin_model":"PWDBoard"}]}""")
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"vgw-1","name":"VirtualGateway","model":"VirtualGateway","devices":[]}""")
        }

        /**
         * Stops the cloud once all tests have run.
         */
        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}

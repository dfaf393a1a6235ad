/*
 * Robolectric tests that seed a notification rule, or a device's extra data, in the test cloud
 * through the signed-in handler. Each then opens NotificationSettingActivity for one device,
 * changes its controls, taps Save and polls the cloud until the stored value matches. Every test
 * signs in with GATEWAY. The cloud is started once per class, and the app is stopped after each
 * test. Checks are handed to waitFor as takeIf expressions, so a false condition becomes null, and
 * the value waitFor returns is what the test uses next.
 */
package io.mirilin.dalretia.ui.devicesettings.notification

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.device.entry.DeviceEntryToNotificationSettingAction
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.component.SwitchItemCellView
import io.mirilin.dalretia.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.notification.model.v1.ElecRuleSelection
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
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

/** Notification settings: a thermo threshold rule, the EV charger's control errors from its card menu's row, the motion rule, the smart meter rule. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingActivityTest {

    /**
     * Runs after every test; the cloud itself is started only once, in startCloud.
     */
    @After
    fun tearDown() = DevListStand.stopApp()

    /**
     * Builds the activity from the same extras DeviceEntryToNotificationSettingAction carries, so
     * the screen reads its uuid and model as the navigation would give them; setup() drives it
     * through create, start, resume and visible.
     */
    private fun open(uuid: String, model: NDDeviceModel) = Robolectric.buildActivity(
        NotificationSettingActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), NotificationSettingActivity::class.java)
            .putExtras(DeviceEntryToNotificationSettingAction(uuid, model).arguments),
    ).setup().get()

    @Test
    fun thermoRuleSaved() {
        DevListStand.signInWith(GATEWAY)
        val handler = NDDalretia.getInstance().handler
        runBlocking {
            // Seeds two thermo rules: above 30 unmuted, and below 10 muted.
            handler.notificationService.setNotificationRule("th-1", NotificationRule(temperature = listOf(
                Rule.ThermoRule(GT = 30f, mute = false), Rule.ThermoRule(LT = 10f, mute = true))))
        }

        val thermo = open("th-1", NDDeviceModel.THERMO)
        val above = thermo.findViewById<SwitchItemCellView>(R.id.temperature_above)!!
        val below = thermo.findViewById<SwitchItemCellView>(R.id.temperature_below)!!
        // The above switch turns on only once the stored rule has loaded, so tapping below is not
        // overwritten by the load.
        waitFor { above.switchButton.isChecked.takeIf { it } }
        // Unmutes the below rule, the only change before saving.
        below.switchButton.tap()
        // Save is looked up inside waitFor because it may not exist until the screen has loaded.
        waitFor { thermo.findViewById<View>(R.id.action_save) }.tap()
        // Polls until every stored temperature rule is unmuted, which shows the save has reached
        // the cloud.
        val rule = waitFor {
            runBlocking { handler.notificationService.getNotificationRule("th-1").body }
                ?.temperature?.takeIf { t -> t.all { !it.mute } }
        }
        // GT ?: LT gives each rule its threshold: the first has GT 30 and the second LT 10, so
        // [30, 10] checks that both values and their order are kept.
        assertEquals(listOf(30f, 10f), rule.map { it.GT ?: it.LT })
    }

    /** The EV charger's card menu row opens its control-error rule, which its Save turns on. */
    @Test
    fun controlErrorFromTheCardMenu() {
        DevListStand.signInWith(GATEWAY)
        val handler = NDDalretia.getInstance().handler
        // Stores controlStatusEnabled as "false" for ev-1, so its control-error switch should load
        // off.
        runBlocking { handler.appSettingService.updateExtraData(SingleDeviceExtraAttribute("ev-1", listOf(ExtraAttribute("controlStatusEnabled", "false")))) }
        val list = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        // Taps the more button on ev-1's card to open its menu dialog.
        DevListStand.card<RecyclerView.ViewHolder>(list, "ev-1").itemView.findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        DevListStand.menuRow(list.getString(R.string.str_notification_settings)).tap()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Robolectric only records started intents, so the test takes the row's intent and builds
        // the activity from it.
        val charger = Robolectric.buildActivity(NotificationSettingActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        val switch = charger.findViewById<SwitchCompat>(R.id.functionSwitch)!!
        // Waits until the switch shows the stored "false" before tapping, so the tap turns it on.
        waitFor { (!switch.isChecked).takeIf { it } }
        switch.tap()
        waitFor { charger.findViewById<View>(R.id.action_save) }.tap()
        waitFor {
            val payload = runBlocking { handler.appSettingService.getExtraData().body }
            // Reads ev-1's attribute with "" as the fallback and waits until the saved value is
            // "true".
            ExtraDataPayload.getAttribute(payload, "ev-1", "controlStatusEnabled", "").value.takeIf { it == "true" }
        }
    }

    /** The motion rule is saved by the screen's own Save, off till the rule has loaded: notify on, strong. */
    @Test
    fun motionRuleSaved() {
        DevListStand.signInWith(GATEWAY)
        val handler = NDDalretia.getInstance().handler
        // Seeds mo-1's motion rule, which the screen then shows as Balanced.
        runBlocking { handler.notificationService.setNotificationRule("mo-1", NotificationRule(Rule.MotionRule(5, true), null, null)) }
        val motion = open("mo-1", NDDeviceModel.MOTION)
        val cell = motion.findViewById<SwitchItemCellView>(R.id.sensitivity_switch)!!
        // A lambda rather than a value, because the Save view is looked up again each time it is
        // read.
        val save = { motion.findViewById<View>(R.id.action_save) }
        // Save being enabled marks the rule as loaded, so the displayed sensitivity is the stored
        // one.
        waitFor { (save()?.isEnabled == true).takeIf { it } }
        assertEquals(motion.getString(R.string.ecg_sensitivity_balanced), cell.value)

        cell.tap() // the row opens the picker
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Sets the picker by Sensitivity's ordinal, which relies on the picker's options following
        // the enum's order.
        sheet.findViewById<NumberPicker>(R.id.option_picker).value = Sensitivity.VALUE_STRONG.ordinal
        sheet.findViewById<View>(R.id.btn_confirm).tap()
        assertEquals(motion.getString(R.string.ecg_sensitivity_strong), cell.value)
        cell.switchButton.tap()
        save()!!.tap()
        // Strong must be stored as sensitivity 1, and the switch tap must leave the rule unmuted.
        waitFor { runBlocking { handler.notificationService.getNotificationRule("mo-1").body }?.motion?.takeIf { !it.mute && it.sensitivity == 1 } }
    }

    /** A smart meter rule switched off and saved stays off when saved again unchanged (its card's menu has no rule row). */
    @Test
    fun smartMeterRuleSavedOffStaysOff() {
        DevListStand.signInWith(GATEWAY)
        val handler = NDDalretia.getInstance().handler
        // Seeds an unmuted ampere rule with 30 and 2500 as its values.
        runBlocking { handler.notificationService.setNotificationRule("sm-1", NotificationRule(instanceElectricity =
            Rule.InstanceElectricityRule(ElecRuleSelection.AMPERE, 30, 2500, mute = false))) }
        val first = open("sm-1", NDDeviceModel.SMART_METER)
        val switch = first.findViewById<SwitchCompat>(R.id.functionSwitch)!!
        // The switch loads checked from the unmuted rule, so the tap turns it off.
        waitFor { switch.isChecked.takeIf { it } }
        switch.tap()
        // With the rule off, the watt button is hidden.
        assertEquals(false, first.findViewById<View>(R.id.watt_button)!!.isShown)
        waitFor { first.findViewById<View>(R.id.action_save) }.tap()
        // The activity finishes once Save has stored the rule.
        waitFor { first.isFinishing.takeIf { it } }

        val second = open("sm-1", NDDeviceModel.SMART_METER)
        // The reopened screen shows the stored 30 amps as "30A", which proves the rule has loaded
        // before the second Save.
        waitFor { second.findViewById<TextView>(R.id.amp_value)!!.text.toString().takeIf { it == "30A" } }
        waitFor { second.findViewById<View>(R.id.action_save) }.tap()
        waitFor { second.isFinishing.takeIf { it } }
        // Saving again without changes must keep mute true rather than turning the rule back on.
        assertEquals(true, runBlocking { handler.notificationService.getNotificationRule("sm-1").body }?.instanceElectricity?.mute)
    }

    companion object {
        /**
         * One gateway whose four devices use the uuids the tests open: ev-1, th-1, mo-1 and sm-1.
         */
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"ev-1","name":"Charger","model":"SelreRo","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"}},
            {"uuid":"th-1","name":"Bedroom","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:01"}},
            {"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:02"}},
            {"uuid":"sm-1","name":"Meter","model":"SmartMeter","onlineStatus":1,"attributes":{}}]}"""

        /**
         * Runs once, before any test in the class.
         */
        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}

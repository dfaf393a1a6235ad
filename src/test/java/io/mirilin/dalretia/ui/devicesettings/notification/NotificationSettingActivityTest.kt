package io.mirilin.dalretia.ui.devicesettings.notification

import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.device.entry.DeviceEntryToNotificationSettingAction
import cloud.CloudStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.SwitchItemCellView
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud
import io.mirilin.dalretia.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J30: the card menu's notification settings: a thermo threshold rule, an ECN appliance's control errors. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingActivityTest {

    @After
    fun tearDown() = SignedInCloud.reset()

    private fun open(uuid: String, model: NDDeviceModel) = Robolectric.buildActivity(
        NotificationSettingActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), NotificationSettingActivity::class.java)
            .putExtras(DeviceEntryToNotificationSettingAction(uuid, model).arguments),
    ).setup().get()

    @Test
    fun thermoRuleAndControlErrorSaved() {
        SignedInCloud.signIn()
        val handler = NDDalretia.getInstance().handler
        runBlocking {
            handler.notificationService.setNotificationRule("th-1", NotificationRule(temperature = listOf(
                Rule.ThermoRule(GT = 30f, mute = false), Rule.ThermoRule(LT = 10f, mute = true))))
            handler.appSettingService.updateExtraData(SingleDeviceExtraAttribute("ac-1", listOf(ExtraAttribute("controlStatusEnabled", "false"))))
        }

        val thermo = open("th-1", NDDeviceModel.THERMO)
        val above = thermo.findViewById<SwitchItemCellView>(R.id.temperature_above)!!
        val below = thermo.findViewById<SwitchItemCellView>(R.id.temperature_below)!!
        waitFor { above.switchButton.isChecked.takeIf { it } }
        below.setChecked(true)
        shadowOf(thermo).clickMenuItem(R.id.action_save)
        val rule = waitFor {
            runBlocking { handler.notificationService.getNotificationRule("th-1").body }
                ?.temperature?.takeIf { t -> t.all { !it.mute } }
        }
        assertEquals(listOf(30f, 10f), rule.map { it.GT ?: it.LT })

        val aircon = open("ac-1", NDDeviceModel.AIR_CONDITIONER)
        val switch = aircon.findViewById<SwitchCompat>(R.id.functionSwitch)!!
        waitFor { (!switch.isChecked).takeIf { it } }
        switch.isChecked = true
        shadowOf(aircon).clickMenuItem(R.id.action_save)
        waitFor {
            val payload = runBlocking { handler.appSettingService.getExtraData().body }
            ExtraDataPayload.getAttribute(payload, "ac-1", "controlStatusEnabled", "").value.takeIf { it == "true" }
        }
    }

    /** J30: the motion rule is saved by the screen's own Save, off till the rule has loaded: notify on, strong. */
    @Test
    fun motionRuleSaved() {
        SignedInCloud.signIn()
        val handler = NDDalretia.getInstance().handler
        runBlocking { handler.notificationService.setNotificationRule("mo-1", NotificationRule(Rule.MotionRule(5, true), null, null)) }
        val motion = open("mo-1", NDDeviceModel.MOTION)
        val cell = motion.findViewById<SwitchItemCellView>(R.id.sensitivity_switch)!!
        val save = { motion.findViewById<View>(R.id.action_save) }
        waitFor { (save()?.isEnabled == true).takeIf { it } }
        assertEquals(motion.getString(R.string.ecg_sensitivity_balanced), cell.value)

        cell.performClick()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        sheet.findViewById<NumberPicker>(R.id.option_picker).value = Sensitivity.VALUE_STRONG.ordinal
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(motion.getString(R.string.ecg_sensitivity_strong), cell.value)
        cell.switchButton.performClick()
        save()!!.performClick()
        waitFor { runBlocking { handler.notificationService.getNotificationRule("mo-1").body }?.motion?.takeIf { !it.mute && it.sensitivity == 1 } }
    }

    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = SignedInCloud.start()
            cloud.addGateway(SignedInCloud.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[
                {"uuid":"th-1","name":"Bedroom","model":"Pixi-HT","onlineStatus":1},
                {"uuid":"ac-1","name":"Living","model":"AirCon","onlineStatus":1},
                {"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = cloud.stop()
    }
}

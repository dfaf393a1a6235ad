package io.mirilin.dalretia.ui.devicesettings.notification.cam

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.device.entry.DeviceEntryToNotificationSettingAction
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.dalretia.ui.devicesettings.notification.NotificationSettingActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The camera's notification rule, its switch showing the stored rule and Save muting it. No card menu row opens it
 * (the camera's card gets the default menu; `SettingMenuViewModel` adds the notification row only for SHOCK_CAM_N, which
 * no accessory type parses), so it opens as that row would open it, as the motion and thermo rules do.
 */
@RunWith(RobolectricTestRunner::class)
class CamRuleSettingTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun cameraRuleMutedBySave() {
        DevListStand.signInWith("""{"uuid":"gw-30","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"cam-30","name":"Door","model":"Camera","onlineStatus":1,"attributes":{"linkwithDeviceUuid":"mo-30"}},
            {"uuid":"mo-30","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:30"}}]}""")
        val handler = NDDalretia.getInstance().handler
        runBlocking { handler.notificationService.setNotificationRule("cam-30", NotificationRule(camera = Rule.CameraRule("mo-30"))) }
        val rule = Robolectric.buildActivity(NotificationSettingActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NotificationSettingActivity::class.java)
                .putExtras(DeviceEntryToNotificationSettingAction("cam-30", NDDeviceModel.CAM).arguments)).setup().get()
        val toggle = rule.findViewById<SwitchCompat>(R.id.cam_rule_setting_missing_id)!!
        waitFor { toggle.isChecked.takeIf { it } }

        toggle.tap()
        waitFor { rule.findViewById<View>(R.id.action_save) }.tap()
        waitFor { runBlocking { handler.notificationService.getNotificationRule("cam-30").body }?.camera?.takeIf { it.mute } }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}

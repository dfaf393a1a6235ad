/*
 * Base view model for control menus. It holds the selected device and sends control configs to the
 * DeviceControlService taken from the NDDalretia handler. updateDeviceInfo stores the device and
 * passes its latest dashboard data, typed as INFO, to the subclass. execControl makes the service
 * call on IO and returns the response to resultCallback on the main thread, so deviceData must be
 * set through updateDeviceInfo before the first control is sent.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.control.DeviceControlService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class DeviceControlMenuViewModel<INFO, T : EcnControlConfig> (
    application : Application
) : AndroidViewModel(application), CoroutineScope where INFO : NDSelveVioInfo<*> {

    private val scope = MainScope()

    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Resolved once, when the view model is constructed.
     */
    private val service: DeviceControlService = NDDalretia.getInstance().handler.controlService

    lateinit var deviceData : DeviceInfo

    abstract val iconResId: Int

    /**
     * While null, control responses are dropped.
     */
    var resultCallback : ((NDDalretiaResponse<*>) -> Unit)? = null

    /**
     * Returns at once. The callback is read when the response arrives, so one set after the call
     * still receives it.
     */
    fun execControl(config: T) {
        launch(Dispatchers.IO) {
            val response = service.controlDevice(deviceData.deviceUuid, config)
            withContext(Dispatchers.Main) {
                resultCallback?.invoke(response)
            }
        }
    }

    fun updateDeviceInfo(deviceData: DeviceInfo) {
        this.deviceData = deviceData
        // A missing dashboard is logged and still passed on as null, so every updateDashboardInfo
        // must accept null.
        @Suppress("UNCHECKED_CAST")
        val dashboardInfo = this.deviceData.getLatestDashboardInfo<INFO>()
            ?: run {
                Log.w("DeviceCtrlMenu", "Control Menu can't casing DeviceInfo")
                null
            }
        updateDashboardInfo(dashboardInfo)
    }

    abstract fun updateDashboardInfo(dashboardInfo: INFO?)

    /**
     * Cancelling first makes an in-flight execControl stop at withContext, so the callback does
     * not run after clearing.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}

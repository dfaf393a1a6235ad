/*
 * Bundles the device and app-setting repositories with shared refresh state: an atomic refreshing
 * flag, a LiveData for status values of any type and a coroutine scope on the IO dispatcher.
 */
package app.device.status

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

class DeviceStatusViewModel(
    val hemsDeviceRepository: HemsDeviceRepository,
    val appSettingRepository: AppSettingRepository
) {
    /**
     * Starts false; atomic so threads can test and set it without a lock.
     */
    val refreshing = AtomicBoolean(false)
    val statusLiveData = MutableLiveData<Any>()
    val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        val retryableStatusCodes = intArrayOf(400, 401, 403, 404, 408)
    }
}

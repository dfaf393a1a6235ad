/*
 * Turns a selected timestamp into device data: setTimestamp stores and posts it, and
 * getDeviceLiveData re-runs checkDeviceExist for each posted value. hemsDeviceRepository must be
 * assigned before that LiveData is observed.
 */
package io.mirilin.dalretia.ui.main.device.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

abstract class BaseDetailViewModel : ViewModel() {
    val selectionTrigger = MutableLiveData<Any?>()

    val deviceUuidLive = MutableLiveData<Long>()

    /**
     * deviceUuidLive has no value yet at construction, so this starts null.
     */
    var selectedTimestamp = deviceUuidLive.value

    lateinit var hemsDeviceRepository: HemsDeviceRepository
    abstract fun refreshChartData(deviceUuid: String, deviceName: String?, timestamp: Long?): LiveData<*>

    fun getDeviceLiveData(deviceUuid: String): LiveData<Any> {
        return deviceUuidLive.switchMap { timestamp -> checkDeviceExist(deviceUuid, null, timestamp) }
    }

    fun setTimestamp(timestamp: Long?) {
        selectedTimestamp = timestamp
        // A null timestamp throws here; postValue delivers the value on the main thread later.
        deviceUuidLive.postValue(timestamp!!)
    }
}

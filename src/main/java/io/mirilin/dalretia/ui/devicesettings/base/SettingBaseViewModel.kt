package io.mirilin.dalretia.ui.devicesettings.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

abstract class SettingBaseViewModel<T> : ViewModel() {

    lateinit var uuid: String

    @JvmField
    var hostUuid: String? = null

    fun getHostUuid(): String {
        // Fails fast for screens that need a host device when none was passed.
        return hostUuid ?: throw IllegalArgumentException("hostUuid cannot be null")
    }

    abstract fun buildLiveData(): LiveData<T>

    abstract fun loadLiveData(uuid: String): LiveData<T>

    val trigger = MutableLiveData<String>()

    /**
     * Each new uuid posted to trigger replaces the previous source, so only the latest device's
     * data is observed.
     */
    val resultLiveData: LiveData<T> = trigger.switchMap(
        ::loadLiveData
    )

}

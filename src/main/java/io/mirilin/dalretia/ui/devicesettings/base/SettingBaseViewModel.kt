/*
 * Base for settings view models. Each uuid posted to trigger switches resultLiveData to the
 * LiveData that loadLiveData builds for that uuid, and the previous source is dropped.
 */
package io.mirilin.dalretia.ui.devicesettings.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.customtabs.Resource

abstract class SettingBaseViewModel<T> : ViewModel() {

    lateinit var uuid: String

    @JvmField
    var hostUuid: String? = null

    fun getHostUuid(): String {
        // hostUuid must be set before this call, or it throws.
        return hostUuid ?: throw IllegalArgumentException("hostUuid cannot be null")
    }

    abstract fun buildLiveData(): LiveData<*>

    abstract fun loadLiveData(uuid: String): LiveData<*>

    val trigger = MutableLiveData<String>()

    /**
     * The cast is unchecked, so loadLiveData must return LiveData holding Resource<T>.
     */
    @Suppress("UNCHECKED_CAST")
    val resultLiveData: LiveData<Resource<T>> = trigger.switchMap(
        { loadLiveData(it) as LiveData<Resource<T>> }
    )

}

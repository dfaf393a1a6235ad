/*
 * Holds the state of the service permission screen. serviceLiveData is the input: summary and
 * title are derived from it. A MediatorLiveData combines the permission items with the
 * device-grant flag into one enable flag. Item changes made through setItemChecked mutate the list
 * in place, then repost it so the mediator recomputes. The repository is built from the store
 * service and the cached database's DAOs for the fragment's subscription call.
 */
package io.mirilin.dalretia.ui.main.service.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import app.repository.ServiceRepository
import app.state.FlaggedValue
import app.state.PrimaryValue
import app.state.SecondaryValue

import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServicePermissionViewModel : ViewModel() {
    private val storeService = NDDalretia.getInstance().handler.storeService
    /**
     * requireDatabase is called once per DAO.
     */
    val serviceRepository = ServiceRepository(
        ServiceStoreRepository.getInstance(
            CachedDatabase.requireDatabase().getMyServiceDao(),
            CachedDatabase.requireDatabase().getDeviceNetStatusDao(),
            CachedDatabase.requireDatabase().getServiceDao(),
            storeService
        )
    )

    val serviceLiveData = MutableLiveData<NDServiceV2>()

    /**
     * switchMap restarts the liveData block on every new service and emits its summary.
     */
    val detailLiveData: LiveData<String> = serviceLiveData.switchMap { v ->
        liveData {
            emit(
                v.summary
            )
        }
    }

    /**
     * Maps each service to its name, with "" when the name is null.
     */
    val titleLiveData: LiveData<String> = serviceLiveData.map(::getServiceNameString)

    val permissionItemsLiveData = MutableLiveData<List<FlaggedValue>>()
    val deviceGrantedLiveData = MutableLiveData<Boolean>()
    val allPermissionsGrantedLiveData = MediatorLiveData<Boolean>()
    /**
     * The same mediator object, exposed under the read-only LiveData type.
     */
    val permissionsGrantedOutput: LiveData<Boolean> = allPermissionsGrantedLiveData

    /** Set once a subscription request succeeds and the service waits for approval. */
    val isPending = MutableLiveData<Boolean>()

    /**
     * Both sources run the same recompute, so a change to either input updates the combined flag.
     */
    init {
        allPermissionsGrantedLiveData.addSource(permissionItemsLiveData) {
            updateAllPermissionsGranted()
        }

        allPermissionsGrantedLiveData.addSource(deviceGrantedLiveData) {
            updateAllPermissionsGranted()
        }
    }

    /**
     * An unset device flag counts as false. A null item list counts as all checked, and so does an
     * empty list, because all() is true on empty. Example: device true and items [enabled, not
     * enabled] gives false. postValue means the result lands later, not synchronously.
     */
    fun updateAllPermissionsGranted() {
        val deviceGranted = deviceGrantedLiveData.value ?: false
        val allChecked = permissionItemsLiveData.value?.all { it.enabled } ?: true
        allPermissionsGrantedLiveData.postValue(deviceGranted && allChecked)
    }

    /**
     * Only the first item whose value equals the argument is changed. An unknown value changes
     * nothing but still reposts the list.
     */
    fun setItemChecked(value: Int, checked: Boolean) {
        permissionItemsLiveData.value?.let {
            items -> items.firstOrNull { it.value == value }?.let { item -> item.enabled = checked }
        }

        // Force all observers of this livedata to see that it changed
        permissionItemsLiveData.postValue(permissionItemsLiveData.value)
    }

    companion object {
        @JvmStatic
        fun buildPermissionItems(service: NDServiceV2): ArrayList<FlaggedValue> {
            val items = ArrayList<FlaggedValue>()
            if (service.permissions.deviceData.isNotEmpty()) {
                items.add(SecondaryValue(1))
            }
            if (service.permissions.deviceControl.isNotEmpty()) {
                items.add(PrimaryValue(2))
            }
            return items
        }
    }

    private fun getServiceNameString(service: NDServiceV2): String {
        return service.name ?: ""
    }

}

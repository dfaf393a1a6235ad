/*
 * Builds a ServiceRepository from three CachedDatabase DAOs and the NDDalretia store service, and
 * posts a resume event when the lifecycle it observes resumes. MyServiceFragment registers it on
 * its own lifecycle in onCreate, so resume events follow that fragment.
 */
package io.mirilin.dalretia.ui.main.service

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.customtabs.OneShot
import app.repository.ServiceRepository
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.store.StoreService

class MyServiceViewModel(application: Application) : ServiceBaseViewModel(application), LifecycleObserver {

    private val storeService: StoreService
    /**
     * Its store must be a ServiceStoreRepository, because MyServiceFragment casts it to read
     * myServiceDao and storeService.
     */
    val repository: ServiceRepository

    init {
        val serviceDao = CachedDatabase.getInstance().getServiceDao()
        val myServiceDao = CachedDatabase.getInstance().getMyServiceDao()
        val remoteKeyDao = CachedDatabase.getInstance().getDeviceNetStatusDao()
        // Uses the store service from the shared NDDalretia handler, the same one
        // AllServiceViewModel takes.
        storeService = NDDalretia.getInstance().handler.storeService
        repository = ServiceRepository(
            store = ServiceStoreRepository.getInstance(myServiceDao, remoteKeyDao, serviceDao, storeService)
        )
    }

    // Emits an event each time the observed lifecycle resumes
    val resumeEvents = MutableLiveData<OneShot<Unit>>()

    /**
     * Only called once this model has been added as an observer; postValue keeps only the latest
     * value if several resumes come before delivery.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeEvents.postValue(OneShot(Unit))
    }

}

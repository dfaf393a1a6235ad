/*
 * Adds the service store data source to the base click-event view model. On construction it takes
 * three DAOs from the CachedDatabase instance and the store service from DalretiaSingleton. It
 * builds a ServiceStoreRepository instance from them and wraps that in a ServiceRepository, which
 * the explore fragment reads in onResume.
 */
package io.mirilin.dalretia.ui.main.service

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.ServiceRepository
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.product.dalretia.services.store.StoreService
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import product.dalretia.instance.DalretiaSingleton

class ServiceExploreViewModel(application: Application)
    : ServiceBaseViewModel(application) {

    val storeService: StoreService

    val repository: ServiceRepository

    init {
        val myServiceDao = CachedDatabase.getInstance().getMyServiceDao()
        val deviceNetStatusDao = CachedDatabase.getInstance().getDeviceNetStatusDao()
        val serviceDao = CachedDatabase.getInstance().getServiceDao()
        storeService =
            DalretiaSingleton.getInstance().handler.storeService
        repository = ServiceRepository(
            ServiceStoreRepository.getInstance(myServiceDao, deviceNetStatusDao, serviceDao, storeService))
    }

    /**
     * Declared after init, so it is set up after the repository and starts with no value.
     */
    val servicesLiveData = MutableLiveData<List<NDServiceV2>?>()
}

package io.mirilin.dalretia.ui.main.service.detail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.dispatch.ServiceLambda
import app.customtabs.OneShot
import app.customtabs.Resource
import app.repository.ServiceRepository
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.ui.main.service.ServiceBaseViewModel
import io.mirilin.dalretia.architecture.util.Status

class ServiceDetailViewModel(application: Application) : ServiceBaseViewModel(application) {

    /**
     * requireDatabase is called three times during construction, so the cache database must be
     * ready before this view model is created.
     */
    private val serviceDao = CachedDatabase.cacheHolder.requireDatabase().getMyServiceDao()
    private val deviceNetInfoDao = CachedDatabase.cacheHolder.requireDatabase().getDeviceNetStatusDao()
    private val serviceConfigDao = CachedDatabase.cacheHolder.requireDatabase().getServiceDao()
    private val storeService = DalretiaSingleton.getInstance().handler.storeService

    val repository: ServiceRepository =
            ServiceRepository(
                    ServiceStoreRepository.getInstance(
                            serviceDao,
                            deviceNetInfoDao,
                            serviceConfigDao,
                            storeService
                    )
            )

    val serviceUuidInput = MutableLiveData<String>()

    // Reloads the detail whenever a new service UUID is posted
    val detail = serviceUuidInput.switchMap(ServiceLambda(this, 11) as (String) -> LiveData<Any?>)

    val statusUpdates = MutableLiveData<Any>()

    // A tap on one of the detail's images: the images and the tapped position, for the
    // fragment's statusUpdates observer, which opens the gallery.
    val galleryEvent get() = statusUpdates

    /**
     * Unsubscribes from the service; each state is delivered once. The result carries no entity,
     * so a success reloads the detail by posting the uuid again.
     */
    fun unsubscribe(uuid: String): LiveData<OneShot<Resource<ServiceDetailEntity>>> =
            repository.store.unsubscribeService(uuid).map { result ->
                if (result.status == Status.SUCCESS) serviceUuidInput.postValue(uuid)
                OneShot(Resource<ServiceDetailEntity>(result.status, null, result.errorCode, result.exception))
            }
}

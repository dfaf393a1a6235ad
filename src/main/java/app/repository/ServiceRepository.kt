package app.repository

import io.mirilin.dalretia.data.services.ServiceStoreRepository

/**
 * The service screens' view of the product store: it holds the store repository they read and
 * subscribe through.
 */
class ServiceRepository(val store: ServiceStoreRepository) {
    /** The same store repository, under the name the explore screen and the gateway update read. */
    val storeRepository: ServiceStoreRepository
        get() = store
}

package app.repository

import io.mirilin.dalretia.data.services.ServiceStoreRepository

/**
 * The service screens' view of the product store: it holds the store repository they read and
 * subscribe through.
 */
class ServiceRepository(val store: ServiceStoreRepository)

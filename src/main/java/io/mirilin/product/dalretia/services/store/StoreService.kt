/*
 * Declares the store operations a caller uses to browse services, either as groups or as lists,
 * look one up by uuid, and subscribe or unsubscribe it. The grouped view and the detail use v1
 * models, while every list call returns the v2 list model.
 */
package io.mirilin.product.dalretia.services.store

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceDetail
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceGroups
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceList

/**
 * All calls suspend and wrap results in NDDalretiaResponse; subscribe and unsubscribe carry no
 * payload.
 */
interface StoreService {
    suspend fun getServices(): NDDalretiaResponse<NDServiceGroups>
    suspend fun getServiceList(): NDDalretiaResponse<NDServiceList>
    suspend fun getMyServiceList(): NDDalretiaResponse<NDServiceList>
    /**
     * Takes several uuids at once and answers with a single service list.
     */
    suspend fun getServicesByUuids(uuids: List<String>): NDDalretiaResponse<NDServiceList>
    suspend fun getServiceDetail(serviceUuid: String): NDDalretiaResponse<NDServiceDetail>
    suspend fun subscribe(serviceUuid: String): NDDalretiaResponse<Unit>
    suspend fun unsubscribe(serviceUuid: String): NDDalretiaResponse<Unit>
}

/*
 * Declares the suspend calls for app settings: reading contact info, update info for a package,
 * available attributes and extra data, and sending one device's extra attribute. Each must be
 * called from a coroutine.
 */
package io.mirilin.product.dalretia.services.appsetting

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppContactInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppUpdateInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute

/**
 * Remote app settings API; every call suspends and wraps its result in NDDalretiaResponse instead
 * of returning the bare payload.
 */
interface AppSettingService {

    suspend fun getContactURL(): NDDalretiaResponse<AppContactInfo>

    suspend fun getAppUpdateInfo(packageName: String): NDDalretiaResponse<AppUpdateInfo>

    suspend fun getAvailableAttributes(): NDDalretiaResponse<AppAttributes>

    /**
     * The wrapped type is Unit, so the caller learns the outcome from the NDDalretiaResponse
     * itself rather than from a payload.
     */
    suspend fun updateExtraData(body: SingleDeviceExtraAttribute): NDDalretiaResponse<Unit>

    suspend fun getExtraData(): NDDalretiaResponse<ExtraDataPayload>
}

/*
 * Caches the app setting service's extra-data payload and reads or writes one per-device attribute
 * in it, "controlStatusEnabled". Each read or write takes the mutex, calls ensureExtraData so the
 * payload is fetched only when nothing is cached, and then works on the cached response. A
 * successful update rebuilds the cache locally instead of fetching it again. clear drops the cache
 * so the next call fetches anew, and the companion holds a lazily created shared instance.
 */
package io.mirilin.dalretia.data.appsetting

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.appsetting.AppSettingService
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppContactInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDContactType
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

class AppSettingRepository(val service: AppSettingService) : CoroutineScope {
    /** The splash screen builds its own repository over the shared handler's app setting service. */
    constructor() : this(NDDalretia.getInstance().handler.appSettingService)

    /**
     * MainScope supplies the context this class exposes through its CoroutineScope implementation.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val mutex = Mutex()

    @Volatile
    private var extraDataResponse: NDDalretiaResponse<ExtraDataPayload>? = null

    /**
     * This method takes no lock itself, so callers run it inside the mutex. A cached response
     * whose body is null stays cached until a caller resets it.
     */
    suspend fun ensureExtraData() {
        if (extraDataResponse == null) {
            extraDataResponse = service.getExtraData()
        }
    }

    /**
     * Returns true when no payload body is available. Otherwise the attribute value is parsed with
     * toBoolean, so any string other than "true" (ignoring case) gives false.
     */
    suspend fun isEcnControlStatusEnabled(serialNumber: String): Boolean {
        mutex.withLock {
            ensureExtraData()
            extraDataResponse?.body?.let {
                return ExtraDataPayload.getAttribute(
                    it,
                    serialNumber,
                    "controlStatusEnabled",
                    "true"
                ).value.toBoolean()
            }
        }
        return true
    }

    /**
     * Wraps the same attribute in a Resource. A cached response without a body becomes an ERROR
     * carrying its code and message, and that response is dropped so the next call fetches again.
     */
    suspend fun getEcnControlErrorEnabled(serialNumber: String): Resource<ExtraAttribute?> {
        mutex.withLock {
            ensureExtraData()
            extraDataResponse?.let {
                return it.body?.run {
                    Resource(
                        Status.SUCCESS,
                        ExtraDataPayload.getAttribute(
                            this,
                            serialNumber,
                            "controlStatusEnabled",
                            "true"
                        )
                    )
                } ?: run {
                    extraDataResponse = null
                    Resource<ExtraAttribute?>(
                        Status.ERROR,
                        null,
                        it.code,
                        Exception(it.message)
                    )
                }
            }
            extraDataResponse = null
        }
        // Reached only when fetching left no response at all.
        return Resource<ExtraAttribute?>(Status.ERROR, null, EXCEPTION_ERROR, Exception("UNKNOWN ERROR"))
    }

    suspend fun setEcnControlErrorEnabled(serialNumber: String, enabled: Boolean): Resource<Unit> {
        mutex.withLock {
            ensureExtraData()
            extraDataResponse?.body?.let { payload ->
                val extraAttrs = mutableListOf<ExtraAttribute>()
                // The device's new list is its existing attributes without any old
                // controlStatusEnabled entry, plus the new value. For example, [a,
                // controlStatusEnabled=true] with enabled=false becomes [a,
                // controlStatusEnabled=false].
                extraAttrs.addAll(
                    payload.data?.find { it.deviceUuid == serialNumber }?.attributes?.filter { it.attribute != "controlStatusEnabled" }
                        ?: mutableListOf()
                )
                extraAttrs.add(
                    ExtraAttribute(
                        "controlStatusEnabled",
                        if (enabled) "true" else "false"
                    )
                )

                // Only this device's entry is sent to the service, not the whole payload.
                val deviceExtra = SingleDeviceExtraAttribute(serialNumber, extraAttrs)

                service.updateExtraData(deviceExtra).let {
                    if (it.isSuccessful) {
                        // On success the cache is rebuilt with the updated device first, followed
                        // by every other device unchanged, so later reads see the new value
                        // without another fetch.
                        val resData = mutableListOf<SingleDeviceExtraAttribute>()
                        resData.add(deviceExtra)
                        resData.addAll(payload.data?.filter { it.deviceUuid != serialNumber } ?: mutableListOf())

                        extraDataResponse = NDDalretiaResponse(body = ExtraDataPayload(resData))
                        return Resource(Status.SUCCESS, Unit)
                    }
                    // A failed update returns its code and message and leaves the cache as it was.
                    return Resource<Unit>(
                        Status.ERROR,
                        null,
                        it.code,
                        Exception(it.message)
                    )
                }
            } ?: run {
                // With no body, the cached response's code and message are reported, or a generic
                // error if nothing was fetched. Unlike the getter, this path keeps the cache.
                return extraDataResponse?.run {
                    Resource<Unit>(
                        Status.ERROR,
                        null,
                        this.code,
                        Exception(this.message)
                    )
                } ?: Resource<Unit>(Status.ERROR, null, EXCEPTION_ERROR, Exception("UNKNOWN ERROR"))
            }
        }
    }

    suspend fun getAppUpdateInfo(packageName: String) = service.getAppUpdateInfo(packageName)

    suspend fun clear() {
        // Taking the lock makes the reset wait for any read or update already in progress.
        mutex.withLock { extraDataResponse = null }
    }

    companion object {
        @Volatile
        var instance: AppSettingRepository? = null

        /**
         * The service argument is used only on the first call. Later calls return the existing
         * instance whatever service they pass.
         */
        fun getInstance(service: AppSettingService): AppSettingRepository =
            instance ?: synchronized(this) { instance ?: AppSettingRepository(service).also { instance = it } }
    }

    /**
     * A fixed email contact built from the link page constants.
     */
    val appContactInfo: AppContactInfo = AppContactInfo(NDContactType.EMAIL, LinkPageURL.CONTACT_EMAIL.URL)

}

/*
 * Keeps the app attributes (available devices and service solutions) in memory, in preferences and
 * in the database, and serves them as a flow. refreshAppAttributes fills the memory copy from
 * preferences on first use, falls back to a bundled asset when the device list is empty, emits
 * that local value, then asks the server. A successful server reply goes through
 * cacheAppAttributes and is emitted as a second value. The dealer check reads only the database
 * rows that cacheAppAttributes writes.
 */
package io.mirilin.dalretia.data.appsetting

import io.mirilin.product.dalretia.services.appsetting.model.v1.IoeServiceSolutionId
import android.content.Context
import android.util.Log

import app.customtabs.OneShot
import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.ServiceSolution
import io.mirilin.dalretia.storage.db.dao.SyncDao
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.ui.extension.datamodel.AppAttributesPreferenceModel
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.appsetting.AppSettingService
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AppAttrRepository(
    private val context: Context,
    private val appSettingService: AppSettingService,
    private val dao: SyncDao
) : CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Null until the first refresh or cache call, and set back to null if the bundled asset fails
     * to parse.
     */
    private var appAttributes : AppAttributes? = null

    suspend fun getServiceSolutions() = dao.getServiceSolutions()

    fun refreshAppAttributes(): Flow<OneShot<Resource<AppAttributes?>>> = flow {
        // Preferences are read only while nothing is in memory, so later refreshes reuse the last
        // cached value.
        if (appAttributes == null) {
            Preference.read(context, AppAttributesPreferenceModel::class.java).also {
                this@AppAttrRepository.appAttributes =
                    AppAttributes(availableDevices = it.availableDevices)
            }
        }

        // Fall back to the bundled attributes when nothing is cached yet
        if (appAttributes?.availableDevices?.isEmpty() == true) {
            // If the first asset cannot be opened, the second is tried; an IOException from that
            // one escapes the flow.
            val inputStream = try {
                context.assets.open("attrs/globalcast_attrs.json")
            } catch (exception: IOException) {
                context.assets.open("attrs/attrs.json")
            }
            var attrs = try {
                DalretiaMoshiProvider.moshi.adapter(AppAttributes::class.java)
                    .fromJson(inputStream
                        .bufferedReader()
                        .use { reader-> reader.readText() })
            } catch (exception: Exception) {
                // A parse failure is swallowed, so the first emission below may carry null.
                null
            }
            attrs?.let { cacheAppAttributes(it) }
            this@AppAttrRepository.appAttributes = attrs
        }
        // This local value is always emitted before the network call, so collectors get something
        // even when offline.
        emit(OneShot(Resource(Status.SUCCESS, appAttributes)))

        val resp = appSettingService.getAvailableAttributes()
        if (!resp.isSuccessful || resp.body == null) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "refreshAppAttributes err: ${resp.message}")
            }
            // On failure the flow ends after that single local emission.
            return@flow
        }

        resp.body?.also {
            cacheAppAttributes(it)
            emit(OneShot(Resource(Status.SUCCESS, it)))
        }
    }

    fun cacheAppAttributes(appAttributes: AppAttributes) {
        this.appAttributes = appAttributes
        Preference.write(
            context,
            AppAttributesPreferenceModel(
                appAttributes.availableDevices
            )
        )
        // The database write runs later on the main scope, so a read made right after this call
        // may still see the old service solutions.
        launch {
            dao.updateServiceSolutions(
                appAttributes.ioeServiceSolutions.map {
                    ServiceSolution(
                        it.uuid,
                        it.serviceName,
                        it.isActivated
                    )
                }
            )
        }
    }

    /**
     * Whether gateway setup offers the dealer step: the account's cached service solutions hold
     * the dealer solution, activated.
     */
    suspend fun isSupportDealerAssociation(): Boolean =
        getServiceSolutions().any { it.uuid == IoeServiceSolutionId.DEALER && it.isActivated }

    companion object {
        private const val TAG = "AppAttrRepository"
    }
}

package app.device.status

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.repository.ServiceRepository
import app.store.model.HeaderItem
import app.store.model.ServiceItemV2
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.dalretia.storage.cache.data.toService
import app.customtabs.Resource
import telemetry.FetchCompleteCallback

/**
 * Feeds one of the service explore screen's two sources into their shared mediator: source 0 is
 * the latest services, source 1 the store's own (the exclusive uuids). The mediator holds the
 * explore list: the store's own services first, then a header and the latest ones, each service
 * once; a source's new value replaces what it gave before and keeps the other's. holder and
 * callback are the explore view model's; the callback's target gives the header's strings.
 */
class ServiceMerger(
    private val holder: ServiceRepository,
    private val merged: MediatorLiveData<Any?>,
    private val callback: FetchCompleteCallback,
    private val source: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as Resource<List<ServiceEntity>>
        val shown = ((merged.value as Resource<*>?)?.data as List<*>?).orEmpty().filterIsInstance<ServiceItemV2>()
        val items = resource.data.orEmpty().map { ServiceItemV2(it.toService()) }
        val exclusive = holder.store.exclusiveUuids
        val kept = shown.filter { (it.service.uuid in exclusive) != (source == 1) }
        val list = if (source == 1) items + kept else kept + items
        // The latest services sit under a header whose subtitle ("more", IndexedCallback 5) opens
        // the All services page.
        val (own, latest) = list.distinctBy { it.service.uuid }.partition { it.service.uuid in exclusive }
        val app = (callback.target as AndroidViewModel).getApplication<Application>()
        val header = HeaderItem(app.getString(R.string.service_explore_latest), app.getString(R.string.service_explore_more))
        merged.value = Resource(resource.status, own + header + latest, resource.errorCode, resource.exception)
    }
}

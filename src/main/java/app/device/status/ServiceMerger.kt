package app.device.status

import androidx.lifecycle.MediatorLiveData
import app.repository.ServiceRepository
import telemetry.FetchCompleteCallback

/**
 * Feeds one of the service explore screen's two sources into their shared mediator: source 0 is
 * the latest services, source 1 the store's own. Each value a source delivers becomes the
 * mediator's value, so the list shown is the one a source delivered last. holder and callback are
 * the explore view model's and come along unchanged.
 */
class ServiceMerger(
    private val holder: ServiceRepository,
    private val merged: MediatorLiveData<Any?>,
    private val callback: FetchCompleteCallback,
    private val source: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        merged.value = value
    }
}

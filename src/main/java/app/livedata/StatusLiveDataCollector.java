/*
 * Flow collector that forwards each emitted Resource to a MutableLiveData through postValue, which
 * may be called off the main thread. A null LiveData silently drops values.
 */
package app.livedata;

import app.customtabs.Resource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.FlowCollector;

public final class StatusLiveDataCollector implements FlowCollector {
    public final MutableLiveData liveData;

    public StatusLiveDataCollector(MutableLiveData value) {
        this.liveData = value;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (liveData != null) liveData.postValue(resource);
        // Returning Unit directly lets emit finish without suspending.
        return Unit.INSTANCE;
    }

}

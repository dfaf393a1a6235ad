/*
 * Collector that casts each flow value to Resource and posts it to the held MutableLiveData.
 * Values are discarded when that LiveData is null.
 */
package app.livedata;

import app.customtabs.Resource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.FlowCollector;

public final class StatusLiveDataEmitter implements FlowCollector {
    public final MutableLiveData liveData;

    public StatusLiveDataEmitter(MutableLiveData value) {
        this.liveData = value;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a Resource fails here with ClassCastException before anything is
        // posted.
        Resource resource = (Resource) value;
        if (liveData != null) liveData.postValue(resource);
        return Unit.INSTANCE;
    }

}

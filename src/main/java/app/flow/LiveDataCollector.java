/*
 * Collects flow values into a MutableLiveData with postValue, which lets emit run on any thread,
 * and returns Unit.INSTANCE without suspending.
 */
package app.flow;

import app.customtabs.OneShot;
import app.customtabs.Resource;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class LiveDataCollector implements FlowCollector {
    public final MutableLiveData liveData;
    public final int mode;

    public LiveDataCollector(MutableLiveData mutableLiveData, int mode) {
        this.mode = mode;
        this.liveData = mutableLiveData;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Mode 0 casts the value to OneShot and posts it without checking liveData. Mode 1 and
        // every other mode cast to Resource and skip posting when liveData is null. A value of
        // another type throws ClassCastException.
        switch (this.mode) {
            case 0:
                this.liveData.postValue((OneShot) value);
                return Unit.INSTANCE;
            case 1:
                if (this.liveData != null) {
                    this.liveData.postValue((Resource) value);
                    break;
                }
                break;
            default:
                if (this.liveData != null) {
                    this.liveData.postValue((Resource) value);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

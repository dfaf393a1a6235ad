/*
 * Wraps four fragment callbacks in one Function1, and an integer fixed at construction picks which
 * one runs: forwarding a clicked timestamp to a time-click listener, pushing a timestamp into the
 * fragment's date picker view, testing whether a touch lands inside the fragment's overlay, or
 * reporting a changed date to the fragment. Because callbackType is final, every invoke on one
 * instance takes the same branch.
 */
package app.devicedetail;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView;

public final class DetailCallbackAdapter implements Function1 {
    /**
     * Values 0, 1 and 2 each pick their own branch; any other value, negatives included, falls to
     * the date-changed default.
     */
    public final int callbackType;
    public final BaseDetailFragment fragment;

    public DetailCallbackAdapter(BaseDetailFragment baseDetailFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = baseDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.callbackType) {
            case 0: {
                Long timestamp = (Long) p1;
                // A null timestamp skips the listener lookup entirely and just returns Unit.
                if (timestamp != null) {
                    long longValue = timestamp.longValue();
                    Function1 onDetailViewOnTimeClicked = getOnDetailViewOnTimeClicked();
                    if (onDetailViewOnTimeClicked != null) {
                        onDetailViewOnTimeClicked.invoke(Long.valueOf(longValue));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Long timestamp = (Long) p1;
                DeviceDetailDatePickerView datePicker = this.fragment.getDatePickerView();
                if (datePicker != null) {
                    // The timestamp is passed still boxed, so a null value reaches the picker
                    // unchanged.
                    datePicker.setCurrentTimestamp(timestamp);
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Returns the fragment's answer itself rather than Unit.
                return this.fragment.isTouchInsideOverlay((MotionEvent) p1);
            default:
                // Unboxing means a null argument throws NullPointerException here.
                this.fragment.onDateChanged(((Long) p1).longValue());
                return Unit.INSTANCE;
        }
    }

    // BaseDetailFragment holds no time-click listener for its detail view, so which one received
    // the timestamp is not known.
    private Function1 getOnDetailViewOnTimeClicked() {
        throw new UnsupportedOperationException("detail view time click: no listener in BaseDetailFragment");
    }
}

package analytics2;

import android.os.Bundle;
import android.support.v4.media.g_2;

import com.squareup.picasso.p_2;

import java.util.HashSet;

import measurement.EventNameMapper;
import measurement.MeasurementEventListener;

public final class AnalyticsEventListener implements MeasurementEventListener {
    // Selects which of the two listener behaviours this instance has.
    public final int kind;
    public final Object target;

    public AnalyticsEventListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAnalyticsEvent(long timestampInMillis, Bundle params, String origin, String name) {
        Object obj = this.target;
        // Kind 0 expects the target to be a g_2 and kind 1 (the default) a p_2; a mismatch fails
        // with a ClassCastException.
        switch (this.kind) {
            case 0:
                g_2 multiFunctionHandler = (g_2) obj;
                // Only names in the handler's set are forwarded, under their mapped name when one
                // exists, otherwise unchanged.
                if (((HashSet) multiFunctionHandler.g).contains(name)) {
                    Bundle bundle = new Bundle();
                    HashSet excludedNames = EventFilter.excludedNames;
                    String mappedName = EventNameMapper.translate(name, EventNameMapper.sourceNames, EventNameMapper.targetNames);
                    if (mappedName != null) {
                        name = mappedName;
                    }
                    bundle.putString("events", name);
                    ((g_2) multiFunctionHandler.h).p(2, bundle);
                }
                break;
            default:
                // Events with no origin, from the "crash" origin, or with an excluded name are
                // dropped.
                if (origin != null) {
                    if (!origin.equals("crash") && !EventFilter.excludedNames.contains(name)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("name", name);
                        bundle2.putLong("timestampInMillis", timestampInMillis);
                        bundle2.putBundle("params", params);
                        ((g_2) ((p_2) obj).g).p(3, bundle2);
                        break;
                    }
                }
                break;
        }
    }
}

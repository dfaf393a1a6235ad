package analytics2;

import android.os.Bundle;

// The measurement listener interface this class implemented is a Play services internal that
// exists in no library.
public final class AnalyticsEventListener {
    // Selects which of the two listener behaviours this instance has.
    public final int kind;
    public final Object target;

    public AnalyticsEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onAnalyticsEvent(long timestampInMillis, Bundle params, String origin, String name) {
        // Kind 0 expects the target to be a g_2 and kind 1 (the default) a p_2; a mismatch fails
        // with a ClassCastException.
        switch (this.kind) {
            case 0:
                // Only names in the handler's set are forwarded, under their mapped name when one
                // exists, otherwise unchanged.
                // The handler, its event set and the name mapping are Firebase Analytics connector
                // internals that exist in no library.
                throw new UnsupportedOperationException("analytics connector event forwarding: minified measurement internals");
            default:
                // Events with no origin, from the "crash" origin, or with an excluded name are
                // dropped.
                if (origin != null) {
                    // The excluded names and the listener wrapper are Firebase Analytics connector
                    // internals that exist in no library.
                    throw new UnsupportedOperationException("analytics connector event forwarding: minified measurement internals");
                }
                break;
        }
    }
}

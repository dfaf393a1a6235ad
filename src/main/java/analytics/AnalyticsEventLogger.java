package analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.concurrent.ConcurrentHashMap;

import telemetry.FetchCompleteCallback;

/**
 * Checks events and handler registrations against EventValidator before passing them to the
 * wrapped analytics object.
 */
// The handler factory interface it implemented is a Firebase Analytics connector internal that
// exists in no library.
public final class AnalyticsEventLogger {
    public static volatile AnalyticsEventLogger instance;
    public final FetchCompleteCallback analytics;
    public final ConcurrentHashMap handlers;

    public AnalyticsEventLogger(FetchCompleteCallback analytics) {
        Preconditions.checkNotNull(analytics);
        this.analytics = analytics;
        this.handlers = new ConcurrentHashMap<>();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        // An event failing any one check is dropped without notice, so bundle is left unchanged.
        // Only the "_ae" event from origin "clx" gets "_r" set to 1; this changes the caller's
        // bundle.
        // The event checks and the measurement call are minified Firebase Analytics internals
        // with no public counterpart.
        throw new UnsupportedOperationException("analytics connector logEvent: minified measurement internals");
    }

    // Registers a handler only for supported origins that have none yet.
    public final DefaultEventHandler createHandler(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        // Only "fiam", "crash" and "clx" yield a handler. Any other valid origin returns null and
        // stores nothing.
        // The origin check and the per-origin listener wrappers are minified Firebase Analytics
        // internals that exist in no library.
        throw new UnsupportedOperationException("analytics connector listener: minified measurement internals");
    }
}

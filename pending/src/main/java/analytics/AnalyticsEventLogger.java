package analytics;

import android.os.Bundle;
import android.support.v4.media.g_2;

import analytics2.EventValidator;

import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.m;
import com.squareup.picasso.p_2;

import common.Checks;

import java.util.concurrent.ConcurrentHashMap;

import telemetry.FetchCompleteCallback;

/**
 * Checks events and handler registrations against EventValidator before passing them to the
 * wrapped analytics object.
 */
public final class AnalyticsEventLogger implements EventHandlerFactory {
    public static volatile AnalyticsEventLogger instance;
    public final FetchCompleteCallback analytics;
    public final ConcurrentHashMap handlers;

    public AnalyticsEventLogger(FetchCompleteCallback analytics) {
        Checks.checkNotNull(analytics);
        this.analytics = analytics;
        this.handlers = new ConcurrentHashMap<>();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        // An event failing any one check is dropped without notice, so bundle is left unchanged.
        if (!EventValidator.isValidOrigin(origin) || !EventValidator.isValidName(name, bundle) || !EventValidator.isValidParams(origin, name, bundle)) {
            return;
        }
        // Only the "_ae" event from origin "clx" gets "_r" set to 1; this changes the caller's
        // bundle.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        m messageView = (m) this.analytics.messageView;
        messageView.getClass();
        messageView.d(new f_2(messageView, origin, name, bundle, true));
    }

    // Registers a handler only for supported origins that have none yet.
    public final DefaultEventHandler createHandler(String origin, g_2 listener) {
        // Only "fiam", "crash" and "clx" yield a handler. Any other valid origin returns null and
        // stores nothing.
        if (EventValidator.isValidOrigin(origin) && (origin.isEmpty() || !this.handlers.containsKey(origin) || this.handlers.get(origin) == null)) {
            boolean equals = "fiam".equals(origin);
            Object assistedInject = this.analytics;
            if (equals) {
                assistedInject = new g_2((FetchCompleteCallback) assistedInject, listener);
            } else if ("crash".equals(origin) || "clx".equals(origin)) {
                assistedInject = new p_2((FetchCompleteCallback) assistedInject, listener);
            } else {
                assistedInject = null;
            }
            if (assistedInject != null) {
                this.handlers.put(origin, assistedInject);
                return new DefaultEventHandler();
            }
            return null;
        }
        return null;
    }
}

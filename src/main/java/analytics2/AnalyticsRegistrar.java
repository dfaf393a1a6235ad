package analytics2;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsEventLogger;
import analytics.DefaultEventHandler;
import analytics.DirectExecutor;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.firebase.events.Subscriber;

import com.google.firebase.FirebaseApp;

public final class AnalyticsRegistrar implements ComponentFactory {
    public static final AnalyticsRegistrar instance = new AnalyticsRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        FirebaseApp firebaseApp = container.get(FirebaseApp.class);
        Context context = container.get(Context.class);
        Subscriber analyticsConnector = container.get(Subscriber.class);
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(analyticsConnector);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked creation: only the first call builds the shared logger and every later
        // call returns that same instance, whichever app or container it comes from.
        if (AnalyticsEventLogger.instance == null) {
            synchronized (AnalyticsEventLogger.class) {
                if (AnalyticsEventLogger.instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Throws if the app was deleted, before any state is shared.
                    // Only the app named "[DEFAULT]" subscribes the default event handler and
                    // passes its data-collection default; other apps get an empty bundle.
                    // The deleted check is private in FirebaseApp, and the subscriber registry and
                    // the measurement SDK factory are minified Firebase internals.
                    throw new UnsupportedOperationException("analytics connector creation: private and minified Firebase internals");
                }
            }
        }
        return AnalyticsEventLogger.instance;
    }
}

package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

/**
 * Returned by createHandler only as a marker that registration worked.
 */
public final class DefaultEventHandler implements AnalyticsConnector.AnalyticsConnectorHandle {
    public static final DefaultEventHandler INSTANCE = new DefaultEventHandler();

    // The handle's own bodies are not in the build: they are Firebase Analytics connector
    // internals with no public counterpart.
    @Override
    public void unregister() {
        throw new UnsupportedOperationException("analytics connector handle: connector internals");
    }

    @Override
    public void registerEventNames(Set<String> eventNames) {
        throw new UnsupportedOperationException("analytics connector handle: connector internals");
    }

    @Override
    public void unregisterEventNames() {
        throw new UnsupportedOperationException("analytics connector handle: connector internals");
    }
}

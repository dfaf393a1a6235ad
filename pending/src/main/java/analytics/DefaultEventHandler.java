package analytics;

import registration.ListenerHandle;

/**
 * Returned by createHandler only as a marker that registration worked.
 */
public final class DefaultEventHandler implements ListenerHandle {
    public static final DefaultEventHandler INSTANCE = new DefaultEventHandler();
}

package telemetry;

import android.os.IBinder;

import binder.BaseBinderProxy;

/**
 * Binder proxy for the client telemetry service; the descriptor and code are passed unchanged to
 * the base proxy.
 */
public final class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

package telemetry;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder proxy for the client telemetry service; the descriptor and code are passed unchanged to
 * the base proxy.
 * The base proxy is a minified Play services class (com.google.android.gms.internal.base.zaa).
 */
public final class TelemetryServiceProxy implements IInterface {
    public TelemetryServiceProxy(IBinder binder, String descriptor, int code) {
        throw new UnsupportedOperationException("client telemetry binder proxy: minified Play services base class");
    }

    @Override
    public IBinder asBinder() {
        throw new UnsupportedOperationException("client telemetry binder proxy: minified Play services base class");
    }
}

/*
 * Tells the Play services base client how to reach the client telemetry service: the bind action
 * and interface descriptor to use, the minimum service APK version, and that an account is needed.
 * It also turns a returned binder into an interface object. The options given at construction are
 * kept and are only checked for null when request extras are built.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient<IInterface> {

    public final TelemetryLoggingOptions options;

    @Override
    public final Feature[] getRequiredFeatures() {
        // The feature list is a minified Play services constant.
        throw new UnsupportedOperationException("client telemetry features: minified Play services constant");
    }

    @Override
    public final int getMinApkVersion() {
        // Reported to the base client as the lowest Play services APK version this client asks
        // for.
        return 203400000;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // Throws if options is null; the returned extras are always empty.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface, so the binder's local lookup
        // and the proxy agree.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresAccount() {
        // Tells the base client that connecting needs an account.
        return true;
    }

    public TelemetryServiceClient(
            Context context, Looper looper, ClientSettings clientSettings,
            TelemetryLoggingOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // 270 and the callbacks go straight to the base client; the options are kept only in this
        // class.
        super(context, looper, 270, clientSettings, connectionCallbacks, failedListener);
        this.options = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // The lookup gives back an object only when the service lives in this process. That object
        // is reused as is if it is already a proxy; otherwise a new proxy wraps the binder with
        // code 0.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}

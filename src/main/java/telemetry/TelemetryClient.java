package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    public static final Api<TelemetryLoggingOptions> API = new Api<>("ClientTelemetry.API", new Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions>() {
        @Override
        public TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
            return new TelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, failedListener);
        }
    }, new Api.ClientKey<>());

    /**
     * Sends telemetry through the API manager's handler and returns the task that completes once
     * the remote call finishes.
     */
    public final Task<Void> sendTelemetryData(TelemetryData telemetryData) {
        TaskApiCall.Builder<?, Void> callBuilder = TaskApiCall.builder();
        // The call is only made when the connected service offers the telemetry feature.
        // Fails fast with a NullPointerException if no API manager is set, before anything is
        // queued.
        // Message 4 carries the call together with the current request counter value, so the
        // handler can tell which connection generation it belongs to.
        // The returned task completes asynchronously; it is not finished when this method returns.
        // The telemetry feature, the remote call, the API manager's handler and request counter and
        // the queued call holders are minified Play services internals with no public counterpart.
        throw new UnsupportedOperationException("client telemetry send: minified Play services internals");
    }

    public TelemetryClient(Context context, Api<TelemetryLoggingOptions> taggedHolder, TelemetryLoggingOptions addressItem, GoogleApi.Settings clientOptions) {
        super(context, taggedHolder, addressItem, clientOptions);
    }
}

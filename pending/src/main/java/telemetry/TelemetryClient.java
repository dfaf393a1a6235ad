package telemetry;

import android.content.Context;
import android.os.Handler;

import app.crashlytics.ServiceConnector;
import app.util2.TaggedHolder;

import binder.ServiceFeatures;

import client.BaseClient;
import client.ClientOptions;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.squareup.picasso.p_2;

import dispatch.CallbackTask;
import dispatch.HandlerMessage;
import dispatch.InputConfig;

import results.ResultCallback;

import service.AddressItem;

import tasks.ActionLabel;
import tasks.RemoteConfigTask;

public final class TelemetryClient extends BaseClient {
    public static final TaggedHolder API = new TaggedHolder("ClientTelemetry.API", new HemsDeviceRepository(0), new ResultCallback(27));

    /**
     * Sends telemetry through the API manager's handler and returns the task that completes once
     * the remote call finishes.
     */
    public final RemoteConfigTask sendTelemetryData(TelemetryData telemetryData) {
        p_2 callBuilder = new p_2(18);
        // The call is only made when the connected service offers the telemetry feature.
        Feature[] features = {ServiceFeatures.telemetryFeature};
        callBuilder.g = new FetchCompleteCallback(telemetryData, 0);
        ServiceConnector serviceConnector = new ServiceConnector(callBuilder, features, false);
        ActionLabel actionLabel = new ActionLabel();
        InputConfig inputConfig = this.apiManager;
        // Fails fast with a NullPointerException if no API manager is set, before anything is
        // queued.
        inputConfig.getClass();
        Handler handler = inputConfig.handler;
        CallbackTask callbackTask = new CallbackTask(serviceConnector, actionLabel, this.callOptions);
        // Message 4 carries the call together with the current request counter value, so the
        // handler can tell which connection generation it belongs to.
        handler.sendMessage(handler.obtainMessage(4, new HandlerMessage(callbackTask, inputConfig.requestCounter.get(), this)));
        // The returned task completes asynchronously; it is not finished when this method returns.
        return actionLabel.task;
    }

    public TelemetryClient(Context context, TaggedHolder taggedHolder, AddressItem addressItem, ClientOptions clientOptions) {
        super(context, taggedHolder, addressItem, clientOptions);
    }
}

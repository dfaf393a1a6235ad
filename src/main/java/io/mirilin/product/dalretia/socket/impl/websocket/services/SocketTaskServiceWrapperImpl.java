/*
 * Puts a WebSocket long connection behind SocketTaskService. Scan, key-exchange and live-streaming
 * requests are forwarded to suspend helpers that receive this service. Tasks go through
 * tryExecuteTask, which queues them in pendingTasks or registers them on the current
 * WebSocketHandler. connectionHandler is the shared state, and both connectToLongConnection and
 * disconnect swap it through replaceConnectionHandler, which moves connectionObserver from the old
 * handler's status LiveData to the new one.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.device.socket.WebSocketHandler;
import observers.ObserverDispatcher;
import io.mirilin.product.dalretia.socket.SocketTaskService;
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WebSocketTask;
import app.orientation.WebRtcCallbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import io.mirilin.product.dalretia.NDDalretiaConfig;
import io.mirilin.product.dalretia.NDDalretiaDeviceStatusListener;
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler;

import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

public final class SocketTaskServiceWrapperImpl implements SocketTaskService {
    public final NDDalretiaConfig config;
    /**
     * Null before the first connect and after disconnect; tryExecuteTask reads it without locking.
     */
    public WebSocketHandler connectionHandler;
    /**
     * Detached from the old handler's LiveData before being attached to a new one.
     */
    public final ObserverDispatcher connectionObserver;
    /**
     * Copied onto each new handler in connectToLongConnection, so changing it later does not reach
     * a handler that already exists.
     */
    public NDDalretiaDeviceStatusListener deviceStatusListener;
    public final Handler mainHandler;
    /**
     * A ConcurrentLinkedQueue, so adding tasks needs no lock.
     */
    public final ConcurrentLinkedQueue<WebSocketTask> pendingTasks;

    public SocketTaskServiceWrapperImpl(NDDalretiaConfig config) {
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingTasks = new ConcurrentLinkedQueue<>();
        this.connectionObserver = new ObserverDispatcher(this, 6);
    }

    /**
     * Like the other request methods, this only forwards to a helper with this service as the
     * first argument; the result may be COROUTINE_SUSPENDED.
     */
    public Object getBleScanList(String gwDeviceId, Continuation continuation) {
        return SocketTaskResponsesKt.bleScanResponse(this, gwDeviceId, continuation);
    }

    public Object getECNDeviceScanList(String gwDeviceId, Continuation continuation) {
        return SocketTaskResponsesKt.ecnScanResponse(this, gwDeviceId, continuation);
    }

    public Object getWifiScanList(String gwDeviceId, Continuation continuation) {
        return SocketTaskResponsesKt.wifiScanResponse(this, gwDeviceId, continuation);
    }

    public Object getKeyExchangeInfo(String publicKey, String deviceId, String gatewayDeviceId, Continuation continuation) {
        return SocketTaskResponsesKt.keyExchangeResponse(this, publicKey, deviceId, gatewayDeviceId, continuation);
    }

    public void disconnect() {
        WebSocketHandler webSocketHandler = this.connectionHandler;
        // The observer is removed here and again by replaceConnectionHandler(null); removing an
        // observer that is not registered does nothing in LiveData.
        LiveData statusLiveData = webSocketHandler != null ? webSocketHandler.connectionStatusLiveData : null;
        if (statusLiveData != null) {
            statusLiveData.removeObserver(this.connectionObserver);
        }
        // A null token clears every pending callback and message on the main handler.
        this.mainHandler.removeCallbacksAndMessages(null);
        WebSocketHandler handler = this.connectionHandler;
        if (handler != null) {
            WebSocket webSocketSender = handler.session;
            if (webSocketSender != null) {
                // Code 1000 is the WebSocket normal-closure status.
                webSocketSender.close(1000, null);
            }
            handler.reset();
        }
        // Clearing the field makes later tryExecuteTask calls queue tasks instead of using the
        // closed handler.
        replaceConnectionHandler(null);
    }

    public Object requestLiveStreaming(Context context, String deviceId, WebRtcCallbacks callbacks, Continuation continuation) {
        Object result = RequestLiveStreamingKt.requestLiveStreaming(this, context, deviceId, callbacks, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any finished result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    // Queues the task until the long connection is up, otherwise hands it to the current handler.
    public static final void tryExecuteTask(SocketTaskServiceWrapperImpl service, WebSocketTask socketTask) {
        WebSocketHandler handler = service.connectionHandler;
        // A null handler or a null status counts as not connected, so tasks queue before the first
        // connect.
        if ((handler != null ? handler.connectionStatus : null) != NDDalretiaLongConnectionHandler.ConnectionStatus.Connected) {
            service.pendingTasks.add(socketTask);
            // Each queued task launches its own main-dispatcher coroutine in a fresh scope, which
            // disconnect does not cancel.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TryExecuteTaskCall(service));
        } else if (handler != null) {
            handler.registerTask(socketTask);
        }
    }

    /**
     * Passing null only detaches the observer and clears the field.
     */
    public final void replaceConnectionHandler(WebSocketHandler webSocketHandler) {
        WebSocketHandler previousHandler = this.connectionHandler;
        if (previousHandler != null) {
            LiveData it = previousHandler.connectionStatusLiveData;
            if (it != null) {
                it.removeObserver(this.connectionObserver);
            }
        }
        this.connectionHandler = webSocketHandler;
        if (webSocketHandler != null) {
            LiveData connectionStatus = webSocketHandler.connectionStatusLiveData;
            if (connectionStatus != null) {
                // observeForever ignores lifecycles, which is why every replacement and disconnect
                // removes the observer explicitly.
                connectionStatus.observeForever(this.connectionObserver);
            }
        }
    }

    public final void connectToLongConnection() {
        NDDalretiaLongConnectionHandler.ConnectionStatus status;
        WebSocketHandler webSocketHandler = this.connectionHandler;
        // No handler or a null status is treated as Disconnect, so the first call can connect; a
        // Connecting or Connected status makes the whole call a no-op.
        if (webSocketHandler == null || (status = webSocketHandler.connectionStatus) == null) {
            status = NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect;
        }
        if (status == NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect) {
            String token = this.config.getUser().getToken();
            // Only a valid token builds a handler now; otherwise an exchange coroutine is launched
            // on the IO dispatcher and this method creates nothing.
            if (this.config.getUser().isTokenValid(token)) {
                WebSocketHandler newHandler = new WebSocketHandler(this.config);
                newHandler.statusListener = this.deviceStatusListener;
                NDDalretiaLongConnectionHandler.ConnectionStatus connectionStatus = NDDalretiaLongConnectionHandler.ConnectionStatus.Connecting;
                newHandler.connectionStatus = connectionStatus;
                // The field is set at once, while postValue delivers Connecting to the LiveData
                // later on the main thread.
                newHandler.connectionStatusLiveData.postValue(connectionStatus);
                OkHttpClient client = (OkHttpClient) newHandler.lazyService.getValue();
                client.dispatcher().executorService().shutdown();
                replaceConnectionHandler(newHandler);
                return;
            }
            // ExchangeTokenCall receives the rejected token together with the config and this
            // service.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ExchangeTokenCall(this, this.config, token));
        }
    }
}

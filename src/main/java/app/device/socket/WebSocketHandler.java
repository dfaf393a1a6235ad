/*
 * Keeps the state of one websocket connection and forwards incoming status payloads to the device
 * status listener. That state is the current session, a connection status mirrored into LiveData,
 * and a list of registered tasks. The static handlers launch a matching StatusCallbacks job on the
 * IO dispatcher when the listener and its coroutine scope both exist, and drop the event
 * otherwise. registerTask stores each task once and runs it immediately if a session exists, and
 * unregisterTask removes it. reset marks the connection disconnected, forgets the session and
 * empties the list. Only the task list is accessed under synchronization; session and status are
 * plain fields.
 */
package app.device.socket;

import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WebSocketTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.screens.ScreenAction;

import androidx.lifecycle.MutableLiveData;

import io.mirilin.product.dalretia.NDDalretiaConfig;
import io.mirilin.product.dalretia.NDDalretiaDeviceStatusListener;
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler;
import io.mirilin.product.dalretia.socket.SocketTask;
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider;
import io.mirilin.product.dalretia.socket.impl.websocket.StatusCallbacks;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.StatusPayload;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.cam.CameraStatusNewVideo;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DDUDataPayload;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DeviceDataUpdatePayload;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraLte;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraNetSettingResult;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraSta;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraUsb2Ethernet;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.LteStatus;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.NetSettingResultData;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.StaStatus;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.Usb2EthernetStatus;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota.OTAStatus;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota.OTAStatusExtra;
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.DeviceReachableStatus;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okhttp3.WebSocket;

public final class WebSocketHandler {
    public final NDDalretiaConfig config;
    /**
     * Null while no connection is set. registerTask executes a task right away only when this is
     * non-null, and reset sets it back to null.
     */
    public WebSocket session;
    public final ReentrantLock lock;
    /**
     * Each task appears at most once, compared by equals through contains. Every shown access
     * synchronizes on the lock object.
     */
    public final ArrayList<WebSocketTask> tasks;
    /**
     * Built on first access by ScreenAction, which receives this handler and index 4.
     */
    public final Lazy lazyService;

    public NDDalretiaLongConnectionHandler.ConnectionStatus connectionStatus;
    /**
     * Observers read the status from here. Values arrive through postValue, so they are delivered
     * on the main thread and can lag behind connectionStatus.
     */
    public final MutableLiveData<NDDalretiaLongConnectionHandler.ConnectionStatus> connectionStatusLiveData;

    /**
     * While this is null, or its scope is null, every status event handled below is discarded.
     */
    public NDDalretiaDeviceStatusListener statusListener;

    public final Lazy moshi;

    /**
     * Opens no connection. The handler starts with no session, an empty task list and status
     * Disconnect, while the LiveData holds no value until the first post.
     */
    public WebSocketHandler(NDDalretiaConfig config) {
        this.config = config;
        // Moshi is fetched only when this field is first read.
        this.moshi = LazyKt.lazy(() -> DalretiaMoshiProvider.INSTANCE.getMoshi());
        this.lock = new ReentrantLock();
        this.tasks = new ArrayList<WebSocketTask>();
        this.connectionStatus = NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect;
        this.connectionStatusLiveData = new MutableLiveData<NDDalretiaLongConnectionHandler.ConnectionStatus>();
        this.lazyService = LazyKt.lazy(new ScreenAction(this, 4));
    }

    //region Handle Status Event...
    public static final void onDeviceDataUpdate(WebSocketHandler handler, DeviceDataUpdatePayload payload) {
        // Dereferences handler, so a null handler fails here with NullPointerException before the
        // payload is read.
        handler.getClass();
        DDUDataPayload data = payload.getData();

        // The call ends without any callback if the payload has no data, the listener is missing,
        // or the listener has no scope.
        if (data != null) {

            NDDalretiaDeviceStatusListener listener = handler.statusListener;

            if (listener != null) {
                CoroutineScope scope = listener.getScope();

                if (scope != null) {
                    // Passing the IO dispatcher runs the job there while it stays a child of the
                    // listener's scope, so cancelling that scope also cancels the callback.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.DeviceDataUpdate(data, handler));
                }
            }
        }
    }

    public static final void onStatusUpdate(WebSocketHandler handler, StatusPayload payload) {
        handler.getClass();

        // The runtime type of the data picks the branch; the first matching instanceof wins. A
        // type not listed here falls through with no effect.
        WSDeviceData data = payload.getData();

        CoroutineScope scope;

        if (data instanceof NetSettingResultData) {
            ExtraNetSettingResult extra = ((NetSettingResultData) payload.getData()).getExtra();

            // The three network branches require a non-empty uuid, while the reachability and OTA
            // branches only require a non-null one. So an LteStatus with an empty uuid is dropped,
            // but a DeviceReachableStatus with an empty uuid is forwarded.
            if (extra != null && extra.getUuid().length() > 0) {

                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.NetworkSettingStatus(handler, extra));
                        return;
                    }

                }

            }

        } else if (data instanceof LteStatus) {
            ExtraLte extra = ((LteStatus) payload.getData()).getExtra();

            if (extra != null && extra.getUuid().length() > 0) {
                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.LteStatus(handler, extra));
                        return;
                    }
                }
            }

        } else if (data instanceof StaStatus) {
            ExtraSta extra = ((StaStatus) payload.getData()).getExtra();

            if (extra != null && extra.getUuid().length() > 0) {
                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.StaModeStatus(handler, extra));
                        return;
                    }
                }
            }

        } else if (data instanceof DeviceReachableStatus) {
            // Both flags and the uuid are read before launching, and the whole payload is passed
            // along to OnlineStatus as well.
            boolean gateway = ((DeviceReachableStatus) payload.getData()).isGateway();

            boolean online = ((DeviceReachableStatus) payload.getData()).isOnline();

            Extra extra = (Extra) ((DeviceReachableStatus) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            if (uuid != null) {
                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.OnlineStatus(gateway, handler, uuid, online, payload));
                        return;
                    }
                }
            }


        } else if (data instanceof OTAStatus) {
            Extra extra = ((OTAStatus) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            // OTA events also need a status code: with a uuid but a null code, the event is
            // dropped.
            Integer statusCode = ((OTAStatus) payload.getData()).getStatusCode();

            if (uuid != null && statusCode != null) {
                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.OtaStatus(handler, uuid, statusCode));
                        return;
                    }
                }
            }

        } else if (data instanceof CameraStatusNewVideo) {
            Extra extra = ((CameraStatusNewVideo) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            // The status code only gates this event. It must be non-null, but NewVideo receives
            // just the handler and the uuid.
            Integer statusCode = ((CameraStatusNewVideo) payload.getData()).getStatusCode();

            if (uuid != null && statusCode != null) {
                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.NewVideo(handler, uuid));
                        return;
                    }
                }
            }

        } else if (data instanceof Usb2EthernetStatus) {
            ExtraUsb2Ethernet extra = ((Usb2EthernetStatus) payload.getData()).getExtra();

            // Unlike the other branches, the uuid is not checked here. A null or empty uuid still
            // reaches UsbEthernet as long as extra exists.
            if (extra != null) {
                String uuid = extra.getUuid();

                NDDalretiaDeviceStatusListener listener = handler.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatusCallbacks.UsbEthernet(handler, uuid, extra));
                    }
                }
            }
        }
    }
    //endregion

    public final void reset() {
        // Disconnect is set and posted both before and after the session is dropped. Because
        // postValue keeps only the latest pending value, observers may see a single Disconnect
        // update.
        this.connectionStatus = NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect;
        this.connectionStatusLiveData.postValue(NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect);
        // Only the reference is cleared; no close call is made on the socket in this method.
        this.session = null;
        this.connectionStatus = NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect;
        this.connectionStatusLiveData.postValue(NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect);

        synchronized (this.lock) {
            // Tasks registered before reset are no longer in the list and must be registered again
            // to be kept.
            this.tasks.clear();
        }
    }

    public final void registerTask(SocketTask task) {
        // Only WebSocketTask instances are accepted. Any other SocketTask makes this cast throw
        // ClassCastException before anything is stored.
        WebSocketTask webSocketTask = (WebSocketTask) task;

        synchronized (this.lock) {
            // A duplicate is not stored again, but it is still executed below. Registering the
            // same task twice with a live session runs it twice, while the list holds one copy.
            WebSocketTask addTask = this.tasks.contains(webSocketTask) ? null : webSocketTask;

            if (addTask != null) {
                this.tasks.add(addTask);
            }
        }

        // The session is read once into a local variable, outside the lock. A concurrent reset
        // therefore cannot null it between the check and the call, and execute runs without
        // holding the lock.
        WebSocket session = this.session;

        if (session != null) {
            webSocketTask.execute(session);
        }
    }

    public final void unregisterTask(WebSocketTask webSocketTask) {
        synchronized (this.lock) {
            // Removing a task that is not registered does nothing. remove drops the first equal
            // entry, which is the only one because registerTask prevents duplicates.
            WebSocketTask removeTask = this.tasks.contains(webSocketTask) ? webSocketTask : null;

            if (removeTask != null) {
                this.tasks.remove(removeTask);
            }
        }
    }
}

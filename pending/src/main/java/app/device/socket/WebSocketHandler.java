package app.device.socket;

import tasks.SocketTask2;

import lazy.LazyValue;

import androidx.lifecycle.MutableLiveData;

import app.screens.ScreenAction;

import io.mirilin.product.dalretia.NDDalretiaConfig;
import io.mirilin.product.dalretia.NDDalretiaDeviceStatusListener;
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler$ConnectionStatus;
import io.mirilin.product.dalretia.socket.SocketTask;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onDeviceDataUpdate$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$$inlined$callback$2;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$lambda$11$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$lambda$13$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$lambda$15$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$lambda$17$$inlined$callback$1;
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler$onStatusUpdate$lambda$21$$inlined$callback$1;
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

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import transport.PublishTarget;

/**
 * Holds the current socket session and the tasks registered against it. The task list is guarded
 * by lock, and tasks are attached to whichever session is current.
 */
public final class WebSocketHandler {
    public final NDDalretiaConfig config;
    public PublishTarget session;
    public final ReentrantLock lock;
    public final ArrayList<SocketTask2> tasks;
    public final LazyValue lazyService;

    public NDDalretiaLongConnectionHandler$ConnectionStatus connectionStatus;
    public final MutableLiveData<NDDalretiaLongConnectionHandler$ConnectionStatus> connectionStatusLiveData;

    public NDDalretiaDeviceStatusListener statusListener;

    public final LazyValue moshi;

    public WebSocketHandler(NDDalretiaConfig config) {
        this.config = config;
        // Moshi is created on first use rather than when the handler is constructed.
        this.moshi = kotlin.a.a(new LazyProvider(0));
        this.lock = new ReentrantLock();
        this.tasks = new ArrayList<SocketTask2>();
        // A new handler starts as Disconnect. The LiveData, though, holds no value until reset or
        // another status update posts one.
        this.connectionStatus = NDDalretiaLongConnectionHandler$ConnectionStatus.Disconnect;
        this.connectionStatusLiveData = new MutableLiveData<NDDalretiaLongConnectionHandler$ConnectionStatus>();
        // The service is also lazy and captures this handler, so it must not be forced before
        // construction has finished.
        this.lazyService = kotlin.a.a(new ScreenAction(this, 4));
    }

    //region Handle Status Event...
    public static final void onDeviceDataUpdate(WebSocketHandler wSH, DeviceDataUpdatePayload payload) {
        wSH.getClass();
        DDUDataPayload data = (DDUDataPayload) payload.getData();

        // An update is dropped silently if it has no data, no listener is registered, or the
        // listener has no scope. Nothing is queued for later.
        if (data != null) {

            NDDalretiaDeviceStatusListener listener = wSH.statusListener;

            if (listener != null) {
                CoroutineScope scope = listener.getScope();

                if (scope != null) {
                    kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onDeviceDataUpdate$$inlined$callback$1(null, data, wSH), 2);
                }
            }
        }
    }

    /**
     * Routes each status payload to a listener callback by the runtime type of its data. Unknown
     * types, and payloads that fail a branch's checks, are ignored.
     */
    public static final void onStatusUpdate(WebSocketHandler wSH, StatusPayload payload) {
        wSH.getClass();

        WSDeviceData data = (WSDeviceData) payload.getData();

        CoroutineScope scope;

        if (data instanceof NetSettingResultData) {
            ExtraNetSettingResult extra = ((NetSettingResultData) payload.getData()).getExtra();

            // An empty uuid is treated like a missing one and the update is dropped. The same rule
            // applies to the LTE and STA branches.
            if (extra != null && extra.getUuid().length() > 0) {

                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$lambda$11$$inlined$callback$1(null, wSH, extra), 2);
                        return;
                    }

                }

            }

        } else if (data instanceof LteStatus) {
            ExtraLte extra = ((LteStatus) payload.getData()).getExtra();

            if (extra != null && extra.getUuid().length() > 0) {
                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$lambda$13$$inlined$callback$1(null, wSH, extra), 2);
                        return;
                    }
                }
            }

        } else if (data instanceof StaStatus) {
            ExtraSta extra = ((StaStatus) payload.getData()).getExtra();

            if (extra != null && extra.getUuid().length() > 0) {
                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$lambda$15$$inlined$callback$1(null, wSH, extra), 2);
                        return;
                    }
                }
            }

        } else if (data instanceof DeviceReachableStatus) {
            // Every field is read before dispatch, so the coroutine receives a fixed snapshot
            // instead of rereading the payload later.
            boolean gateway = ((DeviceReachableStatus) payload.getData()).isGateway();

            boolean online = ((DeviceReachableStatus) payload.getData()).isOnline();

            Extra extra = (Extra) ((DeviceReachableStatus) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            if (uuid != null) {
                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$lambda$17$$inlined$callback$1(null, gateway, wSH, uuid, online, payload), 2);
                        return;
                    }
                }
            }


        } else if (data instanceof OTAStatus) {
            Extra extra = (OTAStatusExtra) ((OTAStatus) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            Integer statusCode = ((OTAStatus) payload.getData()).getStatusCode();

            // Both the uuid and the status code are required. If either is null, nothing is
            // dispatched.
            if (uuid != null && statusCode != null) {
                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$$inlined$callback$1(null, wSH, uuid, statusCode), 2);
                        return;
                    }
                }
            }

        } else if (data instanceof CameraStatusNewVideo) {
            Extra extra = ((CameraStatusNewVideo) payload.getData()).getExtra();

            String uuid = extra != null ? extra.getUuid() : null;

            Integer statusCode = ((CameraStatusNewVideo) payload.getData()).getStatusCode();

            if (uuid != null && statusCode != null) {
                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$$inlined$callback$2(null, wSH, uuid), 2);
                        return;
                    }
                }
            }

        } else if (data instanceof Usb2EthernetStatus) {
            // Unlike the other branches, this one only requires the extra to be present. The uuid
            // is passed on without any null or empty check.
            ExtraUsb2Ethernet extra = ((Usb2EthernetStatus) payload.getData()).getExtra();

            if (extra != null) {
                String uuid = extra.getUuid();

                NDDalretiaDeviceStatusListener listener = wSH.statusListener;

                if (listener != null) {
                    scope = listener.getScope();

                    if (scope != null) {
                        kotlinx.coroutines.a.d(scope, Dispatchers.IO, null, new DalretiaWebSocketHandler$onStatusUpdate$lambda$21$$inlined$callback$1(null, wSH, uuid, extra), 2);
                    }
                }
            }
        }
    }
    //endregion

    public final void reset() {
        this.connectionStatus = NDDalretiaLongConnectionHandler$ConnectionStatus.Disconnect;
        // postValue delivers the status asynchronously on the main thread, so observers may see it
        // after this method has returned.
        this.connectionStatusLiveData.postValue(NDDalretiaLongConnectionHandler$ConnectionStatus.Disconnect);
        this.session = null;
        this.connectionStatus = NDDalretiaLongConnectionHandler$ConnectionStatus.Disconnect;
        this.connectionStatusLiveData.postValue(NDDalretiaLongConnectionHandler$ConnectionStatus.Disconnect);

        synchronized (this.lock) {
            this.tasks.clear();
        }
    }

    /**
     * Registering the same task twice keeps only one copy in the list. The task is attached
     * straight away if a session already exists.
     */
    public final void registerTask(SocketTask task) {
        SocketTask2 task2 = (SocketTask2) task;

        synchronized (this.lock) {
            ArrayList<SocketTask2> list = this.tasks;
            SocketTask2 addTask = list.contains(task2) ? null : task2;

            if (addTask != null) {
                list.add(addTask);
            }
        }

        // The session is read into a local once, so a concurrent reset cannot turn it null between
        // the check and the attach.
        PublishTarget session = this.session;

        if (session != null) {
            task2.attach(session);
        }
    }

    /**
     * Unregistering a task that was never added does nothing. An attached session is not detached
     * here.
     */
    public final void unregisterTask(SocketTask2 task2) {
        synchronized (this.lock) {
            ArrayList<SocketTask2> list = this.tasks;
            SocketTask2 removeTask = list.contains(task2) ? task2 : null;

            if (removeTask != null) {
                list.remove(removeTask);
            }
        }
    }
}

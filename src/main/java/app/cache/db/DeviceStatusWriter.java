/*
 * Writes a camera's online state through a suspending Room call. The boolean becomes ONLINE or
 * DISCONNECT, is wrapped in an OnlineStatusUpdate, and runs on the DAO's database through
 * DBUtil.performSuspending.
 */
package app.cache.db;

import androidx.room.util.DBUtil;

import io.mirilin.dalretia.storage.db.dao.DeviceDao;
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class DeviceStatusWriter {
    public static final Object setOnlineStatus(DeviceDao deviceDao, String cameraUUID, boolean isOnline, Continuation continuation) {
        NDDevice.OnlineStatus status = isOnline ? NDDevice.OnlineStatus.ONLINE : NDDevice.OnlineStatus.DISCONNECT;

        // Only the generated DeviceDao_Impl is accepted; any other DeviceDao implementation throws
        // ClassCastException here.
        DeviceDao_Impl deviceDao_Impl = (DeviceDao_Impl) deviceDao;
        deviceDao_Impl.getClass();
        OnlineStatusUpdate onlineStatusUpdate = new OnlineStatusUpdate(deviceDao_Impl, status, cameraUUID, 1);
        // false, true: a write that runs inside a transaction.
        Object result = DBUtil.performSuspending(deviceDao_Impl.get__db(), false, true, onlineStatusUpdate, continuation);
        // Unit once done, the suspension marker while the write is still pending
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

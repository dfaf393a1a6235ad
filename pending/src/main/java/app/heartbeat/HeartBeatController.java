/*
 * Records a once-per-day heartbeat for a caller-given key and for the shared key "fire-global",
 * then reports which of the two were new today. Both records go to the one HeartBeatStorage that
 * the lazy supplier creates on first use. The executor has at most one worker thread, which may
 * end after 30 seconds idle, and its threads come from HeartBeatThreadFactory.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo$HeartBeat;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import registry.LazyValue;

public final class HeartBeatController {
    public final LazyValue storage;
    public final ThreadPoolExecutor executor;

    public HeartBeatController(Context context) {
        // Selector 0 makes the supplier return the process-wide HeartBeatStorage, built from this
        // context on the first get.
        LazyValue lazyStorage = new LazyValue(new SwitchingSupplier(context, 0));
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        this.storage = lazyStorage;
        this.executor = threadPoolExecutor;
    }

    public final HeartBeatInfo$HeartBeat getHeartBeatCode(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatStorage heartBeatStorage = (HeartBeatStorage) this.storage.get();
        // The storage method is synchronized, so both recordings share its lock; the explicit
        // block below takes that same monitor again.
        boolean recordHeartBeat = heartBeatStorage.recordHeartBeat(currentTimeMillis, str);
        HeartBeatStorage heartBeatStorage2 = (HeartBeatStorage) this.storage.get();
        boolean recordHeartBeat2;
        synchronized (heartBeatStorage2) {
            recordHeartBeat2 = heartBeatStorage2.recordHeartBeat(currentTimeMillis, "fire-global");
        }
        // Both true gives COMBINED, only the global one GLOBAL, only the key's SDK, neither NONE;
        // e.g. a second call on the same day returns NONE.
        return (recordHeartBeat && recordHeartBeat2) ? HeartBeatInfo$HeartBeat.COMBINED : recordHeartBeat2 ? HeartBeatInfo$HeartBeat.GLOBAL : recordHeartBeat ? HeartBeatInfo$HeartBeat.SDK : HeartBeatInfo$HeartBeat.NONE;
    }
}

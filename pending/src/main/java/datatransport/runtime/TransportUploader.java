/*
 * Stores the executor, upload scheduler, event storage, synchronizer and access guard passed to
 * its constructor, each in a final field, next to a static logger; the shown code does nothing
 * with them beyond storing them.
 */
package datatransport.runtime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import guard.AccessGuard;
import scheduling.EventStorage;
import sync.Synchronizer;
import transport.TransportCore;
import work.UploadScheduler;

public final class TransportUploader implements HemsDeviceRepository {
    /**
     * The logger is named after TransportCore rather than this class, so its records appear under
     * that name.
     */
    public static final Logger logger = Logger.getLogger(TransportCore.class.getName());
    public final Executor executor;
    public final EventStorage eventStore;
    public final Synchronizer synchronizer;
    public final UploadScheduler workScheduler;
    public final AccessGuard guard;

    public TransportUploader(Executor executor, UploadScheduler scheduler, EventStorage eventStore, Synchronizer synchronizer, AccessGuard guard) {
        this.executor = executor;
        this.workScheduler = scheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
        this.guard = guard;
    }
}

/*
 * Builds a TransportUploader on demand from five injected suppliers, one per constructor argument.
 * Each get() asks every supplier for a value at that moment, casts it to the expected type and
 * passes it on. Whether those values are shared or new is up to the suppliers.
 */
package datatransport.runtime;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

import guard.AccessGuard;
import scheduling.EventStorage;
import supplier.Supplier;
import sync.Synchronizer;
import transport.EventStorageProvider;
import work.UploadScheduler;

public final class TransportUploaderFactory implements Factory {
    public final Supplier executorProvider;
    public final Supplier schedulerProvider;
    public final EventStorageProvider eventStoreProvider;
    public final Supplier synchronizerProvider;
    public final Supplier guardProvider;

    public TransportUploaderFactory(Supplier executor, Supplier schedulerProvider, EventStorageProvider eventStoreProvider, Supplier synchronizerProvider, Supplier guardProvider) {
        this.executorProvider = executor;
        this.schedulerProvider = schedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizerProvider = synchronizerProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Java evaluates arguments left to right, so the suppliers are queried in the order executor,
     * scheduler, event storage, synchronizer, guard. A supplier that returns an object of the
     * wrong type fails here with ClassCastException.
     */
    @Override
    public final Object get() {
        return new TransportUploader(
                (Executor) this.executorProvider.get(),
                (UploadScheduler) this.schedulerProvider.get(),
                (EventStorage) this.eventStoreProvider.get(),
                (Synchronizer) this.synchronizerProvider.get(),
                (AccessGuard) this.guardProvider.get()
        );
    }
}

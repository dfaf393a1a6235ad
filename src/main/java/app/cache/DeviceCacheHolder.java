/*
 * Keeps a handler paired with the cached database fetched at construction, plus a static instance
 * slot and a static result callback shared across the process.
 */
package app.cache;

import app.cache3.CachedDatabaseProvider;

import app.result.ResultCallback;

import io.mirilin.dalretia.storage.cache.CachedDatabase;
import io.mirilin.product.dalretia.NDDalretiaHandler;

public final class DeviceCacheHolder {

    public final NDDalretiaHandler handler;

    public final CachedDatabase database;

    public static volatile DeviceCacheHolder instance;

    public static final ResultCallback sharedCache = new ResultCallback(8);

    public DeviceCacheHolder(NDDalretiaHandler handler) {
        this.handler = handler;
        CachedDatabaseProvider provider = CachedDatabase.cacheHolder;
        // Fetched once through the static provider call and kept for the holder's lifetime, since
        // the field is final.
        this.database = CachedDatabaseProvider.requireDatabase();
    }
}

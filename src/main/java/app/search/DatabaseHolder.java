/*
 * Keeps one process-wide holder of the record DAO obtained from DatabaseProvider, which
 * SearchHistoryFactory reads to build its paging sources.
 */
package app.search;

import app.dalretia.variant.BaseRepository;
import app.cache.db.PagingDaoHolder;
import app.database.DatabaseProvider;

import io.mirilin.dalretia.storage.db.DalretiaDatabase;

public final class DatabaseHolder {
    public static DatabaseHolder instance;
    public static final BaseRepository factory = new BaseRepository(9);
    public final PagingDaoHolder database;

    // The shared holder, made on first use.
    public static DatabaseHolder getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder();
        }
        return instance;
    }

    public DatabaseHolder() {
        DatabaseProvider databaseProvider = DalretiaDatabase.provider;
        // The DAO is fetched once per holder, so every caller of getInstance shares the same one.
        this.database = DatabaseProvider.getInstance().recordDao();
    }
}

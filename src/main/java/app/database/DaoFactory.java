/*
 * A Function0 that builds one data-access object over a shared DalretiaDatabase_Impl, chosen by
 * the index fixed at construction. Every invoke call constructs a new instance and nothing is
 * cached, so a caller that needs a single instance must keep the first result.
 */
package app.database;

import app.cache.db.DeviceDaoHolder;
import app.cache.db.EventDaoImpl;
import app.cache.db.GatewayDaoHolder;
import app.cache.db.PagingDaoHolder;
import app.cache.db.SettingsDaoHolder;
import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.storage.db.DalretiaDatabase_Impl;
import io.mirilin.dalretia.storage.db.dao.AccountInfoDao_Impl;
import io.mirilin.dalretia.storage.db.dao.ChannelDao_Impl;
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl;
import io.mirilin.dalretia.storage.db.dao.SyncDao;

public final class DaoFactory implements Function0 {
    /**
     * Indices 0 to 7 each select a specific class; any other value, including negatives, falls
     * through to SyncDao.
     */
    public final int index;
    /**
     * Passed unchanged to every constructor, so all objects from one factory share the same
     * database.
     */
    public final DalretiaDatabase_Impl database;

    public DaoFactory(DalretiaDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // each case reads the static field so the database class is initialised
        switch (this.index) {
            // Example: index 2 returns a new EventDaoImpl built on database, and index 9 returns a
            // new SyncDao.
            case 0: {
                int token = DalretiaDatabase_Impl.initToken;
                return new AccountInfoDao_Impl(database);
            }
            case 1: {
                int token = DalretiaDatabase_Impl.initToken;
                return new DeviceDao_Impl(database);
            }
            case 2: {
                int token = DalretiaDatabase_Impl.initToken;
                return new EventDaoImpl(database);
            }
            case 3: {
                int token = DalretiaDatabase_Impl.initToken;
                return new PagingDaoHolder(database);
            }
            case 4: {
                int token = DalretiaDatabase_Impl.initToken;
                return new SettingsDaoHolder(database);
            }
            case 5: {
                int token = DalretiaDatabase_Impl.initToken;
                return new DeviceDaoHolder(database);
            }
            case 6: {
                int token = DalretiaDatabase_Impl.initToken;
                return new GatewayDaoHolder(database);
            }
            case 7: {
                int token = DalretiaDatabase_Impl.initToken;
                return new ChannelDao_Impl(database);
            }
            default: {
                int token = DalretiaDatabase_Impl.initToken;
                return new SyncDao(database);
            }
        }
    }
}

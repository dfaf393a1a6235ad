/*
 * Fetches the device DAO holder from the DatabaseProvider singleton once, at construction. It
 * keeps that holder in a final field and passes 19 to BaseRepository.
 */
package app.device.status;

import app.cache.db.DeviceDaoHolder;

import app.dalretia.variant.BaseRepository;

import app.database.DatabaseProvider;

import io.mirilin.dalretia.storage.db.DalretiaDatabase;

public final class DeviceRepository extends BaseRepository {
    public final DeviceDaoHolder dao;

    public DeviceRepository() {
        super(19);
        final DatabaseProvider provider = DalretiaDatabase.provider;
        this.dao = DatabaseProvider.getInstance().deviceDaoHolder();
    }
}

/*
 * Runs a batch of SQL statements against the given database and returns TRUE. In mode 0 the two
 * lists hold GatewayInfo and AccessoryInfo records, and each record's fetch time is written back
 * to its gateway or accessory row. Any other mode treats them as account emails and account uuids
 * and deletes the matching account rows. Statements run in list order, the first list before the
 * second, and the caller decides whether they share a transaction.
 */
package app.storage.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.storage.db.data.AccessoryInfo;
import io.mirilin.dalretia.storage.db.data.GatewayInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class MigrationTransaction implements Function0 {
    /**
     * Picks the statement set in invoke: 0 for fetch-time updates, any other value for account
     * deletes.
     */
    public final int mode;
    /**
     * Holds gateways in mode 0 and emails otherwise; elements are cast while iterating, so an
     * element of the wrong type throws ClassCastException partway through the batch.
     */
    public final ArrayList primaryList;
    /**
     * Holds accessories in mode 0 and account uuids otherwise, with the same cast rule as the
     * first list.
     */
    public final ArrayList secondaryList;
    public final SupportSQLiteDatabase database;

    public MigrationTransaction(ArrayList primaryList, ArrayList secondaryList, SupportSQLiteDatabase database, int mode) {
        this.mode = mode;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        ArrayList emails;
        SupportSQLiteDatabase supportSQLiteDatabase;
        ArrayList uuids;
        switch (this.mode) {
            case 0:
                ArrayList gateways = this.primaryList;
                ArrayList accessories = this.secondaryList;
                supportSQLiteDatabase = this.database;
                for (Iterator<GatewayInfo> iterator = gateways.iterator(); iterator.hasNext(); ) {
                    GatewayInfo gatewayInfo = iterator.next();
                    // Values go in as bound parameters, not as text spliced into the SQL.
                    supportSQLiteDatabase.execSQL(
                            "UPDATE gateway SET fetch_time = ? WHERE uuid = ?",
                            new Object[]{gatewayInfo.getFetchTime(), gatewayInfo.getUuid()});
                }

                // Accessories are updated only after every gateway statement ran; an exception
                // from execSQL ends invoke and skips the remaining rows.
                Iterator<AccessoryInfo> accessoryIterator = accessories.iterator();
                while(accessoryIterator.hasNext()) {
                    AccessoryInfo accessory = accessoryIterator.next();
                    // Rows match on both uuid and host_uuid, so an accessory with the same uuid
                    // under another host is not touched.
                    supportSQLiteDatabase.execSQL(
                            "UPDATE accessory set fetch_time = ? WHERE uuid = ? AND host_uuid = ?",
                            new Object[]{accessory.getFetchTime(), accessory.getUuid(), accessory.getHostUuid()});
                }
                // The result is always TRUE; failures surface only as exceptions.
                return Boolean.TRUE;

            default:
                emails = this.primaryList;
                uuids = this.secondaryList;
                supportSQLiteDatabase = this.database;

                // An email and a uuid can name the same account; the later delete then matches no
                // rows.
                Iterator<String> emailIterator = emails.iterator();
                while (emailIterator.hasNext()) {
                    String email = emailIterator.next();
                    supportSQLiteDatabase.execSQL("DELETE FROM account WHERE email = ?", new Object[]{email});
                }

                Iterator<String> uuidIterator = uuids.iterator();
                while (uuidIterator.hasNext()) {
                    String uuid = uuidIterator.next();
                    supportSQLiteDatabase.execSQL("DELETE FROM account WHERE uuid = ?", new Object[]{uuid});
                }
                return Boolean.TRUE;
        }
    }
}

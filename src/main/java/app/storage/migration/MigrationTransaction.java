package app.storage.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.storage.db.data.AccessoryInfo;
import io.mirilin.dalretia.storage.db.data.GatewayInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies one batch of statements to the given database. Mode 0 stores fetch times, and any other
 * mode deletes accounts.
 */
public final class MigrationTransaction implements Function0 {
    public final int mode;
    public final ArrayList primaryList;
    public final ArrayList secondaryList;
    public final SupportSQLiteDatabase database;

    /**
     * In mode 0 the lists hold GatewayInfo and AccessoryInfo. Otherwise they hold emails and
     * uuids, and any other element type throws ClassCastException.
     */
    public MigrationTransaction(ArrayList arrayList, ArrayList arrayList2, SupportSQLiteDatabase database, int mode) {
        this.mode = mode;
        this.primaryList = arrayList;
        this.secondaryList = arrayList2;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        ArrayList accounts;
        SupportSQLiteDatabase supportSQLiteDatabase;
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                ArrayList gateways = this.primaryList;
                ArrayList accessories = this.secondaryList;
                supportSQLiteDatabase = this.database;
                // Values are bound as arguments rather than spliced into the SQL. An empty list
                // issues no statement.
                for (Iterator<GatewayInfo> iterator = gateways.iterator(); iterator.hasNext(); ) {
                    GatewayInfo gatewayInfo = iterator.next();
                    supportSQLiteDatabase.execSQL(
                            "UPDATE gateway SET fetch_time = ? WHERE uuid = ?",
                            new Object[]{gatewayInfo.getFetchTime(), gatewayInfo.getUuid()});
                }

                Iterator<AccessoryInfo> iterator1 = accessories.iterator();
                while(iterator1.hasNext()) {
                    AccessoryInfo accessory = iterator1.next();
                    // Accessories match on uuid and host uuid together, so the same uuid under
                    // another host is left alone.
                    supportSQLiteDatabase.execSQL(
                            "UPDATE accessory set fetch_time = ? WHERE uuid = ? AND host_uuid = ?",
                            new Object[]{accessory.getFetchTime(), accessory.getUuid(), accessory.getHostUuid()});
                }
                // TRUE once every statement has run. A failing statement throws instead of
                // returning.
                return Boolean.TRUE;

            default:
                accounts = this.primaryList;
                arrayList = this.secondaryList;
                supportSQLiteDatabase = this.database;

                // Accounts are deleted by email first, then by uuid. A row matching both is
                // already gone before the second pass.
                Iterator<String> iterator2 = accounts.iterator();
                while (iterator2.hasNext()) {
                    String email = iterator2.next();
                    supportSQLiteDatabase.execSQL("DELETE FROM account WHERE email = ?", new Object[]{email});
                }

                Iterator<String> iterator3 = arrayList.iterator();
                while (iterator3.hasNext()) {
                    String uuid = iterator3.next();
                    supportSQLiteDatabase.execSQL("DELETE FROM account WHERE uuid = ?", new Object[]{uuid});
                }
                return Boolean.TRUE;
        }
    }
}

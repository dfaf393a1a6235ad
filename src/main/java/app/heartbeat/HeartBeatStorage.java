/*
 * Keeps, per key, the time of the last recorded heartbeat in the "FirebaseAppHeartBeat"
 * preferences file and decides whether a new beat is the first of its calendar day. One instance
 * is shared through the static field, which SwitchingSupplier fills on first use.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartBeatStorage {
    /**
     * Days are compared by this format, day, month, year and zone name, so clock times within one
     * day make no difference.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public static HeartBeatStorage instance;
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
    }

    // Returns true when no beat was stored yet for the key or the stored one is from another day.
    public final synchronized boolean recordHeartBeat(long timeMillis, String key) {
        if (!this.preferences.contains(key)) {
            // apply stores the time without waiting for the disk write.
            this.preferences.edit().putLong(key, timeMillis).apply();
            return true;
        } else if (DATE_FORMAT.format(new Date(this.preferences.getLong(key, -1L))).equals(DATE_FORMAT.format(new Date(timeMillis)))) {
            return false;
        } else {
            this.preferences.edit().putLong(key, timeMillis).apply();
            return true;
        }
    }
}

/*
 * Keeps one process-wide tracker that binds and unbinds Android services and records each
 * ServiceConnection it binds in a concurrent map. getInstance creates the single instance under a
 * lock. bindService and bindWithTracking refuse explicit targets in a stopped package, register
 * the connection, and drop it again if binding throws or returns false. unbindService unbinds
 * through the recorded entry and removes that entry whether or not the unbind throws, so a bind
 * made here should be paired with an unbind made here. Connections of type B_2 skip the map on
 * both paths.
 */
package app.support;

import com.google.android.gms.common.wrappers.Wrappers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import y0.B_2;
import y0.t_2;

public final class ConnectionTracker {

    /**
     * Guards only the first creation of the singleton in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * volatile so a thread that skips the lock still sees a fully built tracker with its map set.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Each tracked connection is stored as both key and value, so only whether a key is present
     * matters.
     */
    public ConcurrentHashMap serviceConnections;

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the outer test avoids the lock once the tracker exists, and the
        // inner test stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ConnectionTracker tracker = new ConnectionTracker();
                    // The map is set before the tracker is published to instance, so no caller can
                    // see a tracker whose map is null.
                    tracker.serviceConnections = new ConcurrentHashMap();
                    instance = tracker;
                }
            }
        }
        ConnectionTracker current = instance;
        t_2.h(current);
        return current;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // The context's class name serves only as a label in the duplicate-binding warning, and
        // the null executor selects the three-argument bindService.
        return bindWithTracking(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof B_2)) {
            if (this.serviceConnections.containsKey(serviceConnection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) this.serviceConnections.get(serviceConnection));
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                        return;
                    }
                } finally {
                    this.serviceConnections.remove(serviceConnection);
                }
            }
        }
        // Reached for B_2 connections and for connections not in the map; these are unbound
        // directly with the same exceptions ignored.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

    public final boolean bindWithTracking(Context context, String contextName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        // Only intents that name an explicit component are checked for a stopped package; implicit
        // intents go straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // Bit 2097152 (1 << 21) of ApplicationInfo.flags is the stopped-package flag; a
                // package that cannot be found counts as not stopped, so binding proceeds.
                stopped = (2097152 & Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        if (!(serviceConnection instanceof B_2)) {
            // If an equal connection is already stored, putIfAbsent returns it; the warning is
            // logged only when that stored object differs from this one, and the bind goes ahead
            // either way.
            ServiceConnection existingConnection = (ServiceConnection) this.serviceConnections.putIfAbsent(serviceConnection, serviceConnection);
            if (!(existingConnection == null || serviceConnection == existingConnection)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, contextName, intent.getAction()}));
            }
            boolean bound;
            try {
                // The executor overload of bindService exists only from API 29, so below that, or
                // with no executor, the three-argument form runs and any executor is ignored.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                // The two-argument remove deletes the entry only while it still maps to this
                // connection; the original failure is then rethrown to the caller.
                this.serviceConnections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                // A false result means nothing is bound, so the entry is dropped to keep the map
                // matching live bindings.
                this.serviceConnections.remove(serviceConnection, serviceConnection);
            }
            return bound;
        } else if (Build.VERSION.SDK_INT < 29 || executor == null) {
            return context.bindService(intent, serviceConnection, flags);
        } else {
            return context.bindService(intent, flags, executor, serviceConnection);
        }
    }
}

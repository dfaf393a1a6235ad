/*
 * Supplier that applies one of several fixed actions to the object it holds, picked by the int
 * given at construction: 0 yields the shared HeartBeatStorage, 1 resolves the object as a name
 * through ContextUtils.fromName, 2 returns it as a ComponentHolder, and any other value returns it
 * as a FirebaseCommonRegistrar.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

import app.loader.ContextUtils;
import provider.DaoHolderBase;
import registry.ComponentHolder;

public final class SwitchingSupplier implements DaoHolderBase {
    public final Object kind;
    public final int value;

    public SwitchingSupplier(Object obj, int i) {
        this.value = i;
        this.kind = obj;
    }

    // The value given at construction selects what is supplied.
    @Override
    public final Object get() {
        int i = this.value;
        Object obj = kind;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                HeartBeatStorage storage;
                // Locking on the class lets only one storage be built even when several threads
                // call get at once; later calls return that instance whatever Context they hold.
                synchronized (HeartBeatStorage.class) {
                    if (HeartBeatStorage.instance == null) {
                        HeartBeatStorage.instance = new HeartBeatStorage(context);
                    }
                    storage = HeartBeatStorage.instance;
                }
                return storage;
            case 1:
                // Each call repeats the lookup, since nothing here caches the result.
                return ContextUtils.fromName((String) obj);
            case 2:
                return (ComponentHolder) obj;
            default:
                return (FirebaseCommonRegistrar) obj;
        }
    }
}

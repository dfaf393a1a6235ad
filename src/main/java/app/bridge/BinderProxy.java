/*
 * Base for IInterface implementations that keep the IBinder given at construction and hand it back
 * unchanged from asBinder.
 */
package app.bridge;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderProxy implements IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

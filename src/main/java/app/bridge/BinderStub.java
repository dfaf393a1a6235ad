package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String string) {
        this.attachInterface(this, string);
    }

    /**
     * Receives every transaction not already consumed by the framework, including reserved codes
     * it declined.
     */
    public abstract boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2);

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Codes above 16777215 (0xFFFFFF) are tried against the framework's own transactions first;
     * lower codes must carry a matching interface token or enforceInterface rejects the call.
     */
    @Override
    public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(n, parcel, parcel2);
    }
}

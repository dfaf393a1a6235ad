/*
 * Binder client whose methods each build a request parcel with obtainRequest, write a handle, a
 * string, an int and a target handle in that order, send it with transact under a transaction
 * code, and turn the strong binder in the reply into an ObjectHandle. The two methods send the
 * same layout and differ only in their code, 2 or 3.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxy;
import parcels.ParcelWriter;
import wrapper.ObjectHandle;
import wrapper.ObjectHandleStub;

public final class SecondaryStreamServiceProxy extends RemoteProxy
{

    public SecondaryStreamServiceProxy(IBinder ibinder, String s, int i)
    {
        super(ibinder, s, i);
    }

    /**
     * The write order must match the order in which the remote side reads the request.
     */
    public final ObjectHandle openStream(ObjectHandleStub handle, String s, int i, ObjectHandleStub target) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, target);
        // Transaction code 2 picks this call on the remote side; the same arguments under code 3
        // reach openStreamWithTarget.
        Parcel reply = transact(parcel, 2);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        // The binder is read before the reply is recycled; the returned handle no longer needs the
        // parcel.
        reply.recycle();
        return result;
    }

    public final ObjectHandle openStreamWithTarget(ObjectHandleStub handle, String s, int i, ObjectHandleStub target) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, target);
        Parcel reply = transact(parcel, 3);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}

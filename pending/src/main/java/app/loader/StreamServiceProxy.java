/*
 * Binder client for a stream service with four calls, each writing a handle and a string into a
 * parcel from obtainRequest, plus call-specific values, then sending it with transact under its
 * own code. Every reply carries one strong binder, turned into an ObjectHandle before the reply
 * parcel is recycled. These codes follow this interface only; openStreamWithTarget here uses 8,
 * not the 3 used by SecondaryStreamServiceProxy.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxy;
import parcels.ParcelWriter;
import wrapper.ObjectHandle;
import wrapper.ObjectHandleStub;

public final class StreamServiceProxy extends RemoteProxy
{

    public StreamServiceProxy(IBinder ibinder, String s, int i)
    {
        super(ibinder, s, i);
    }

    /**
     * Writes handle, name and int, then sends code 4.
     */
    public final ObjectHandle findStream(ObjectHandleStub handle, String s, int i) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(i);
        Parcel reply = transact(parcel, 4);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The boolean goes out as an int, 1 for true and 0 for false, followed by the long; code 7.
     */
    public final ObjectHandle findStreamSized(ObjectHandleStub handle, String s, boolean flag, long l) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(l);
        Parcel reply = transact(parcel, 7);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same layout as findStream but sent as code 2, so the code alone decides which remote method
     * runs.
     */
    public final ObjectHandle openStream(ObjectHandleStub handle, String s, int i) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(i);
        Parcel reply = transact(parcel, 2);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Adds the target handle after the int; code 8.
     */
    public final ObjectHandle openStreamWithTarget(ObjectHandleStub handle, String s, int i, ObjectHandleStub target) throws RemoteException
    {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeInterface(parcel, handle);
        parcel.writeString(s);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, target);
        Parcel reply = transact(parcel, 8);
        ObjectHandle result = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}

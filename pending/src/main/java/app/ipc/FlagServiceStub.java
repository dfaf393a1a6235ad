/*
 * Decodes incoming binder transactions for a flag lookup service and dispatches them to the local
 * implementation. onTransact passes platform codes above LAST_CALL_TRANSACTION to Binder and
 * checks the interface token on the others. For codes 1 to 5 it then reads the arguments in the
 * order the caller wrote them and calls the matching method on this object through its InputConfig
 * type. It replies with a no-exception header followed by the result.
 */
package app.ipc;

import app.dynamic.ObjectWrapperStub;
import app.flags.DialogAction;
import app.flags.InputConfig;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Local-side IPC implementation stub class. */
public abstract class FlagServiceStub extends Binder implements IInterface {

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    boolean superResult;
    // Codes above LAST_CALL_TRANSACTION are reserved by the platform, so Binder's own handler
    // answers them. If that handler returns false, the switch below still runs and reaches
    // default.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      superResult = super.onTransact(code, data, reply, flags);
    } else {
      // enforceInterface throws SecurityException when the caller's token differs from this stub's
      // descriptor, so a mismatched proxy never reaches the calls below.
      data.enforceInterface(getInterfaceDescriptor());
      superResult = false;
    }
    if (superResult) {
      return true;
    }

    // The concrete subclass has to implement InputConfig; otherwise this cast throws
    // ClassCastException on every application code.
    DialogAction provider = (InputConfig) this;

    switch (code) {
      case 1:
        provider.init(ObjectWrapperStub.asInterface(data.readStrongBinder()));
        // writeNoException goes first in every reply so the caller's readException passes before
        // any result is read.
        reply.writeNoException();
        break;
      case 2:
        String booleanKey = data.readString();
        int marker = ParcelHelper.marker;
        // Booleans travel as ints: any nonzero value reads as true, and the reply below writes 1
        // or 0.
        boolean booleanDefault = data.readInt() != 0;
        int booleanSource = data.readInt();
        boolean bool = provider.getBooleanFlagValue(booleanKey, booleanDefault, booleanSource);
        reply.writeNoException();
        reply.writeInt(bool ? 1 : 0);
        break;
      case 3:
        String intKey = data.readString();
        int intDefault = data.readInt();
        int intSource = data.readInt();
        int intResult = provider.getIntFlagValue(intKey, intDefault, intSource);
        reply.writeNoException();
        reply.writeInt(intResult);
        break;
      case 4:
        String longKey = data.readString();
        long longDefault = data.readLong();
        int longSource = data.readInt();
        long longResult = provider.getLongFlagValue(longKey, longDefault, longSource);
        reply.writeNoException();
        reply.writeLong(longResult);
        break;
      case 5:
        String stringKey = data.readString();
        String stringDefault = data.readString();
        int stringSource = data.readInt();
        String stringResult = provider.getStringFlagValue(stringKey, stringDefault, stringSource);
        reply.writeNoException();
        reply.writeString(stringResult);
        break;
      // Unknown codes return false, which reports the transaction as not handled.
      default:
        return false;
    }
    return true;
  }
}

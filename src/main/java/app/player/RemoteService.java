/*
 * Client side of a Binder interface. Each Proxy call writes the interface token and its arguments
 * into one Parcel, runs a numbered transaction on the remote IBinder, and reads any result from a
 * second Parcel. setActive uses code 3 and getBinder uses code 1.
 */
package app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the YouTube service; the proxy forwards calls to the remote binder.
 */
public interface RemoteService extends IInterface {
    abstract class Stub extends Binder implements RemoteService {
        public static final int VERSION = 0;
        public static final class Proxy implements RemoteService {
            public IBinder remote;
            public Proxy(IBinder delegate) {
                this.remote = delegate;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void setActive(boolean active) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // The boolean travels as the int 1 or 0.
                    data.writeInt(active ? 1 : 0);
                    remote.transact(3, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply
                    // before anything else is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder getBinder() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The strong binder is read only after readException has passed.
                    IBinder result = reply.readStrongBinder();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    void setActive(boolean active) throws RemoteException;

    IBinder getBinder() throws RemoteException;
}

// Stand-in for Play services' binder proxy base (copied library code only).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class t6 implements IInterface {
    public t6(IBinder binder, String descriptor, int kind) {
    }

    public IBinder asBinder() {
        return null;
    }

    public Parcel b0() {
        return Parcel.obtain();
    }

    public void U1(Parcel data, int code) throws RemoteException {
    }

    /**
     * Sends no transact and gives an empty reply, unlike the real proxy, which calls the remote
     * binder.
     */
    public Parcel C1(Parcel data, int code) throws RemoteException {
        return Parcel.obtain();
    }
}

// Stand-in for Play services' binder proxy base (copied library code only).
package com.google.android.gms.internal.ads;

public abstract class t6 implements android.os.IInterface {
    public t6(android.os.IBinder binder, String descriptor, int kind) {
    }
    
    public android.os.IBinder asBinder() {
        return null;
    }
    
    public android.os.Parcel b0() {
        return android.os.Parcel.obtain();
    }
    
    public void U1(android.os.Parcel data, int code) throws android.os.RemoteException {
    }
    
    public android.os.Parcel C1(android.os.Parcel data, int code) throws android.os.RemoteException {
        return android.os.Parcel.obtain();
    }
    
}

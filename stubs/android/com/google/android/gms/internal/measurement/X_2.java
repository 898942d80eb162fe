// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class X_2 {
    public Object i0(Object a0) throws android.os.RemoteException {
        return null;
    }
}

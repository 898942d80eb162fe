// Stand-in for AdMob's remote native ad: r headline, n body, m advertiser, D store,
// t call to action, G price, w destroy.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface va {
    String r() throws RemoteException;

    String n() throws RemoteException;

    String m() throws RemoteException;

    String D() throws RemoteException;

    String t() throws RemoteException;

    String G() throws RemoteException;

    void w();
}

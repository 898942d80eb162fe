/*
 * Binder that is its own IInterface and attaches itself under a descriptor chosen by kind: kind 1
 * uses the in-app review callback descriptor, and other kinds use the one passed in. Incoming
 * calls check the interface token and then go to handleTransaction, which subclasses override. The
 * default returns false, which reports the code as unhandled.
 */
package app.review.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {

    public final int kind;

    public BinderStub(String descriptor, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.attachInterface(this, descriptor);
                break;
            case 1:
                this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
                break;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction code are handled by Binder itself first.
        switch (this.kind) {
            default:
                if (code > 16777215) {
                    // A system code that Binder does not handle still falls through to
                    // handleTransaction, without the token check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the attached descriptor, so such calls never reach handleTransaction.
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.handleTransaction(code, data, reply);
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.handleTransaction(code, data, reply);
        }
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}

/*
 * Forwards ContentObserver callbacks to a target object chosen by kind. The Uri form of onChange
 * handles only kind 0, calling the Listener's onContentChanged. The boolean form handles kinds 1
 * and 2. Every other kind and form falls through to ContentObserver's default behaviour.
 */
package app.core;

import android.database.ContentObserver;
import android.net.Uri;

import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.measurement.V1_2;
import com.google.android.gms.internal.measurement.a2_2;

import java.util.Iterator;

public final class ChangeObserver extends ContentObserver {
    public final Object target;
    public final int kind;

    public ChangeObserver(Object target, int kind) {
        // With a null Handler, ContentObserver calls onChange on the thread that delivers the
        // notification instead of posting it to a looper.
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 0:
                ((Listener) this.target).onContentChanged();
                break;
            default:
                super.onChange(selfChange, uri);
                break;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.kind) {
            case 1:
                ((V1_2) this.target).a.set(true);
                break;
            case 2:
                a2_2 store = (a2_2) this.target;
                // C is cleared and z is run inside the same B lock, so code that synchronizes on B
                // never sees one step without the other.
                synchronized (store.B) {
                    store.C = null;
                    store.z.run();
                }
                synchronized (store) {
                    Iterator iter = store.D.iterator();
                    if (iter.hasNext()) {
                        ih.z(iter.next());
                        throw null;
                    }
                    break;
                }
            default:
                super.onChange(selfChange);
                break;
        }
    }
}

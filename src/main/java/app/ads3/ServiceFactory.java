/*
 * Each call to d() builds a new object chosen by kind. Kind 0 wraps the Context taken from the
 * source in a SharedPrefsWatcher. Any other kind wraps the result of source.d() in a
 * ServiceWrapper.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.Ug;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.lJ;
import com.google.android.gms.internal.ads.pJ;
import com.google.android.gms.internal.ads.tJ;

public final class ServiceFactory implements lJ {
    public final int kind;
    public final tJ source;

    public ServiceFactory(pJ source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object d() {
        int kind = this.kind;
        tJ source = this.source;
        switch (kind) {
            case 0:
                // For kind 0 the source must be a Ug, or this cast throws ClassCastException.
                Context context = ((Ug) source).a();
                return new SharedPrefsWatcher(context);
            default:
                fo service = (fo) source.d();
                return new adsservice.ServiceWrapper(service);
        }
    }
}

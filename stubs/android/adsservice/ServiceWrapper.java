// Stand-in for an AdMob internal service wrapper.
package adsservice;

import com.google.android.gms.internal.ads.fo;

public final class ServiceWrapper {
    public ServiceWrapper(fo service) {
    }
}

// Stand-in for AdMob's NativeAd as the cached-ad holder names it.
package E2;

import nativeads.AdObject;

public abstract class d_2 extends AdObject {
}

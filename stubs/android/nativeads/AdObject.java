// Stand-in for AdMob's NativeAd.
package nativeads;

public abstract class AdObject {
}

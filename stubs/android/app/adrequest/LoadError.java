// Stand-in for AdMob's LoadAdError: the "no fill" answer of every load.
package app.adrequest;

public final class LoadError {
}

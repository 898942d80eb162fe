// Stand-in for AdMob's mediation adapter base; no mediation runs here.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}

/*
 * Single callback invoked when an ad load or show step ends.
 */
package app.ads2;

public interface AdReadyListener {
   void onAdFinished();
}

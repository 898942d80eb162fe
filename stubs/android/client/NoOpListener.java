// Stand-in for AdMob's no-op ad listener.
package client;

public final class NoOpListener {
}

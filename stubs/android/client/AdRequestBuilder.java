// Stand-in for AdMob's AdRequest builder data.
package client;

import java.util.HashSet;

public final class AdRequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}

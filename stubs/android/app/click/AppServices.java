// Stand-in for AdMob's service locator as the click handler uses it (copied library code only).
package app.click;

import app.ads3.UrlLauncher;

public class AppServices {
    public static final AppServices instance = new AppServices();
    public final UrlLauncher urlPinger = new UrlLauncher();
}

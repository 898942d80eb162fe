// Stand-in for an AdMob internal (copied library code only).
package base;

public class ServiceBase {
    public Object monitor;
}

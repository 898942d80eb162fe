// Stand-in for an AdMob internal (copied library code only).
package adsclient;

public class ClientFlags {
    public static adsclient.ClientFlags instance;
    public adsclient.ClientFlags registry;

    public java.lang.Object getValue(java.lang.Object a0) {
        return null;
    }
}

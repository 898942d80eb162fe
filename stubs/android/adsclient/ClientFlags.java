// Stand-in for an AdMob internal (copied library code only).
package adsclient;

public class ClientFlags {
    public static ClientFlags instance;
    public ClientFlags registry;

    public Object getValue(Object a0) {
        return null;
    }
}

// Stand-in for protobuf-lite's Internal null check (datastore).
package androidx.datastore.preferences.protobuf;

public class E_2 {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}

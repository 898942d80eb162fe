// Stand-in for protobuf-lite's Schema (datastore).
package androidx.datastore.preferences.protobuf;

public class j0_2 {
    public void c(Object message, Object writer) {
    }
}

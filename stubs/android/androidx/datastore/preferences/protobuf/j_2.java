// Stand-in for protobuf-lite's ByteString (datastore).
package androidx.datastore.preferences.protobuf;

public class j_2 {
}

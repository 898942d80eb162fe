// Stand-in for protobuf-lite's AbstractMessageLite (datastore).
package androidx.datastore.preferences.protobuf;

public class b_2 {
}

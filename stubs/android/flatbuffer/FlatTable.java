// Stands in for the flatbuffers Table of androidx.emoji2's MetadataItem.
package flatbuffer;

public class FlatTable {
    public Object buffer;
    public int position;

    public int fieldOffset(int field) {
        return 0;
    }
}

// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class MetadataHolder {
    public AppMetadata metadata() {
        return null;
    }
}

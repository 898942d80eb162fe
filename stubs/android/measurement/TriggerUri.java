// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TriggerUri {
    public static android.os.Parcelable.Creator CREATOR;
    public int key;
    public java.lang.Long timestamp;
    public java.lang.String uri;
}

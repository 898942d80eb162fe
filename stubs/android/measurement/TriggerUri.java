// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Parcelable;

public class TriggerUri {
    public static Parcelable.Creator CREATOR;
    public int key;
    public Long timestamp;
    public String uri;
}

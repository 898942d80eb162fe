// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Parcelable;

public class ConfigEvent {
    public static Parcelable.Creator CREATOR;
    public String appId;
    public UserAttribute property;
}

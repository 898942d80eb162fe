// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Parcelable;

public class AppInfoResult {
    public static Parcelable.Creator CREATOR;
}

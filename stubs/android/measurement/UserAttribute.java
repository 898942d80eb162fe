// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Parcelable;

public class UserAttribute {
    public static Parcelable.Creator CREATOR;

    public Object getValue() {
        return null;
    }
}

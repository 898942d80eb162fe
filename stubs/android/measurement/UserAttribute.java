// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class UserAttribute {
    public static android.os.Parcelable.Creator CREATOR;

    public java.lang.Object getValue() {
        return null;
    }
}

// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppInfoResult {
    public static android.os.Parcelable.Creator CREATOR;
}

// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConfigEvent {
    public static android.os.Parcelable.Creator CREATOR;
    public java.lang.String appId;
    public measurement.UserAttribute property;
}

// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentType {
    public static java.lang.Object AD_STORAGE;
    public static java.lang.Object AD_USER_DATA;
    public static measurement.ConsentType ANALYTICS_STORAGE;
}

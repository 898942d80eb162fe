// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentType {
    public static ConsentType AD_STORAGE;
    public static ConsentType AD_USER_DATA;
    public static ConsentType ANALYTICS_STORAGE;
}

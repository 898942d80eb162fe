// Stand-in for androidx privacy-sandbox's AdServicesInfo: a() = the ad services version (copied library code only).
package o0;

public class a_2 {
    public static final a_2 a = new a_2();

    public int a() {
        return 0;
    }
}

// Stand-in for kotlinx Dispatchers: a = Main (copied library code only).
package f5;

public class G_2 {
    public static l5.d_2 a;
}

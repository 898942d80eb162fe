// Stand-in for the int-enum helpers of generated value classes (copied library code only).
package enums;

public class IntEnums {
    public static boolean same(int a, int b) {
        return a == b;
    }

    public static int hash(int value) {
        return value;
    }
}

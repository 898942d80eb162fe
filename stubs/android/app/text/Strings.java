// Stand-in for the string concatenation helper of the copied WorkManager code.
package app.text;

public class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String wrap(String a, String b, String c) {
        return a + b + c;
    }
}

// Stand-in for androidx core's receiver registration helpers (copied library code only).
package compat;

public class ReceiverCompat {
    public static Object LOCK;
}

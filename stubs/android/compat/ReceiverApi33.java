// Stand-in for androidx core's receiver registration helpers (copied library code only).
package compat;

public class ReceiverApi33 {
    public static void register(android.content.Context a0, app.dispatch2.BroadcastCallback a1, android.content.IntentFilter a2, java.lang.Object a3, java.lang.Object a4, int a5) {
    }
}

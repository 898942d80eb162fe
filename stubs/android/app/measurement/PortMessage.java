// Stand-in for androidx webkit's WebMessageCompat (copied library code only).
package app.measurement;

public class PortMessage {
    public java.lang.Object data;
    public int type;

    public PortMessage(java.lang.Object a0, bridge.ActivityRef[] a1) {
    }
}

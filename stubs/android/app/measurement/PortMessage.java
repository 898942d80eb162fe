// Stand-in for androidx webkit's WebMessageCompat (copied library code only).
package app.measurement;

import bridge.ActivityRef;

public class PortMessage {
    public Object data;
    public int type;

    public PortMessage(Object a0, ActivityRef[] a1) {
    }
}

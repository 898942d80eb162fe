// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Handler;

public class EventProcessor {
    public Object prepare() {
        return null;
    }

    public Handler scheduler() {
        return null;
    }
}

// Stand-in for Play In-App Review's flow result receiver; nothing starts a flow here.
package M3;

import android.os.Handler;
import android.os.ResultReceiver;

import j3.i_2;

public final class c_2 extends ResultReceiver {
    public c_2(Handler handler, i_2 source) {
        super(handler);
    }
}

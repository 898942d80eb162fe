// Stand-in for Firebase Messaging's EnhancedIntentService base; a = handle an intent, which does
// nothing here: messages reach the app only through FirebaseMessagingService.c.
package C4;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class h_2 extends Service {
    public static int C;

    public void a(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Play Billing's alternative-billing proxy; nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver R;
    public ResultReceiver S;
}

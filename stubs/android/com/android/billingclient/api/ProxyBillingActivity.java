// Stand-in for Play Billing's purchase-screen proxy; nothing starts it, since no buy intent is
// ever returned.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}

// Stand-in for Play Billing's log and response helpers: a = response code of a bundle,
// b = result of a proxy activity's intent, c = debug message, e = warning, f = warning with cause.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billingapi.BillingResponses;
import billingapi.BillingResult;

public final class s_2 {
    public static int a(String tag, Bundle bundle) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static BillingResult b(Intent intent, String tag) {
        return intent == null ? BillingResponses.ERROR
                : BillingResponses.fromResponse(c(tag, intent.getExtras()), a(tag, intent.getExtras()));
    }

    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}

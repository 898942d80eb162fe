// Stand-in for Play Billing's Purchase; only a test creates one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}

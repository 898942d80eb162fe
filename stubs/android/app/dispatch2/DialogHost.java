package app.dispatch2;

import android.content.DialogInterface;

/**
 * Stands in for appcompat's AppCompatDialog as the alert-controller copy uses it: i() is its
 * delegate, f(feature) requestWindowFeature.
 */
public class DialogHost implements DialogInterface {
    public DialogHost i() {
        return this;
    }

    public boolean f(int featureId) {
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
    }
}

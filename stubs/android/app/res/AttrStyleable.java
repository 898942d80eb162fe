package app.res;

/**
 * Stands in for appcompat's R.styleable.AlertDialog as the alert-controller copy reads it.
 */
public class AttrStyleable {
    public static final int[] ALERT_DIALOG_ATTRS = {};
}

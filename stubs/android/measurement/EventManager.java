// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class EventManager extends measurement.MeasurementComponent {
    public consent.ConsentGate consentGate;
    public java.lang.Object owner;
    public java.lang.Object registeringTrigger;
    public android.content.SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public java.lang.Object tcfObserver;
    public java.lang.Object triggerAttempts;

    public void applyConsent(measurement.ConsentPolicy a0) {
    }

    public void applyConsent(measurement.ConsentPolicy a0, long a1, boolean a2) {
    }

    public void applyDmaConsent(measurement.ConsentSettings a0, boolean a1) {
    }

    public void checkOnWorkerThread() {
    }

    public measurement.Configuration2 config() {
        return null;
    }

    public void deliverEvent(java.lang.String a0, java.lang.String a1, long a2, android.os.Bundle a3, boolean a4, boolean a5, boolean a6, java.lang.String a7) {
    }

    public measurement.Configuration2 getConfig() {
        return null;
    }

    public measurement.Logger logger() {
        return null;
    }

    public static void notifyConsentChange(measurement.EventManager a0, measurement.ConsentPolicy a1, measurement.ConsentPolicy a2) {
    }

    public java.util.List pendingTriggers() {
        return null;
    }

    public measurement.PreferenceStore preferenceStore() {
        return null;
    }

    public void processTriggers() {
    }

    public void registerTrigger(api.PendingTask a0) {
    }

    public void resetSession(boolean a0, long a1) {
    }

    public void restoreId(java.lang.Object a0) {
    }

    public measurement.ScreenService screenService() {
        return null;
    }

    public session.MeasurementSession session() {
        return null;
    }

    public java.lang.Object setMeasurementEnabled(java.lang.Boolean a0, boolean a1) {
        return null;
    }

    public void setUserProperty(java.lang.Object a0, java.lang.String a1, java.lang.String a2, boolean a3) {
    }

    public void startCollection() {
    }

    public void storeConsent(measurement.ConsentPolicy a0) {
    }

    public static void storeConsent(measurement.EventManager a0, measurement.ConsentPolicy a1, long a2, boolean a3, boolean a4) {
    }

    public void updateTcfConsent() {
    }
}

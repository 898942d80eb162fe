// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import api.PendingTask;
import consent.ConsentGate;
import java.util.List;
import session.MeasurementSession;

/**
 * Every consent, trigger and event method has an empty body and every getter returns null, so
 * calls here deliver, store or apply nothing.
 */
public class EventManager extends MeasurementComponent {
    public ConsentGate consentGate;
    public Object owner;
    public Object registeringTrigger;
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public Object tcfObserver;
    public Object triggerAttempts;

    public void applyConsent(ConsentPolicy a0) {
    }

    public void applyConsent(ConsentPolicy a0, long a1, boolean a2) {
    }

    public void applyDmaConsent(ConsentSettings a0, boolean a1) {
    }

    public void checkOnWorkerThread() {
    }

    public Configuration2 config() {
        return null;
    }

    public void deliverEvent(String a0, String a1, long a2, Bundle a3, boolean a4, boolean a5, boolean a6, String a7) {
    }

    public Configuration2 getConfig() {
        return null;
    }

    public Logger logger() {
        return null;
    }

    public static void notifyConsentChange(EventManager a0, ConsentPolicy a1, ConsentPolicy a2) {
    }

    public List pendingTriggers() {
        return null;
    }

    public PreferenceStore preferenceStore() {
        return null;
    }

    public void processTriggers() {
    }

    public void registerTrigger(PendingTask a0) {
    }

    public void resetSession(boolean a0, long a1) {
    }

    public void restoreId(Object a0) {
    }

    public ScreenService screenService() {
        return null;
    }

    public MeasurementSession session() {
        return null;
    }

    public Object setMeasurementEnabled(Boolean a0, boolean a1) {
        return null;
    }

    public void setUserProperty(Object a0, String a1, String a2, boolean a3) {
    }

    public void startCollection() {
    }

    public void storeConsent(ConsentPolicy a0) {
    }

    public static void storeConsent(EventManager a0, ConsentPolicy a1, long a2, boolean a3, boolean a4) {
    }

    public void updateTcfConsent() {
    }
}

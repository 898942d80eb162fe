/*
 * Defines the measurement facade the app calls. It covers logging events with or without an
 * explicit timestamp, listener registration, the user id and default event parameters, and reads
 * of app, instance, screen, user-property and conditional-property data.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {

    public void logEvent(String origin, String name, Bundle params);

    public void logEventWithTime(String origin, String name, Bundle params, long timestamp);

    public void logEventWithoutTime(String origin, String name, Bundle params);

    /**
     * registerListener takes an EventHook, while addEventListener and unregisterListener take
     * EventListener. A hook therefore cannot be removed through unregisterListener.
     */
    void registerListener(EventHook listener);

    void addEventListener(EventListener listener);

    void unregisterListener(EventListener listener);

    public void setUserId(String id);

    public String getAppInstanceId();

    public String getAppId();

    public String getCurrentScreenName();

    public String getCurrentScreenClass();

    public Map getUserProperties(String origin, String pattern, boolean includeInternal);

    public void clearCachedValue(String key);

    public Object getCachedValue(int cacheType);

    public void setDefaultEventParameters(Bundle defaultParameters);

    List listConditionalProperties(String origin, String name);

    public int getMaxUserProperties(String appId);

    public long getCurrentTime();
}

/*
 * Defines a binder interface for the remote measurement service. Any call may throw
 * RemoteException when the remote side fails. Most calls carry a SessionInfo, and a few use plain
 * strings instead. Results arrive as lists of ConfigEvent, UserAttribute or TriggerUri, as raw
 * bytes, as a string or as an AppInfoResult. MeasurementServiceProxy implements every method by
 * marshalling into a Parcel.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface MeasurementService extends IInterface {
    void addConditionalProperty(ConfigEvent conditionalProperty, SessionInfo sessionInfo) throws RemoteException;

    byte[] computeEventBytes(LoggedEvent event, String str) throws RemoteException;

    List getConditionalProperties(String str, String str2, SessionInfo sessionInfo) throws RemoteException;

    List getConditionalPropertiesForApp(String str, String str2, String str3) throws RemoteException;

    AppInfoResult getAppInfo(SessionInfo sessionInfo) throws RemoteException;

    String getAppInstanceId(SessionInfo sessionInfo) throws RemoteException;

    void endSession(SessionInfo sessionInfo) throws RemoteException;

    void logEvent(LoggedEvent event, SessionInfo sessionInfo) throws RemoteException;

    List getUserPropertiesForApp(String str, String str2, boolean z, SessionInfo sessionInfo) throws RemoteException;

    void setMeasurementEnabled(SessionInfo sessionInfo) throws RemoteException;

    void resetSessionData(SessionInfo sessionInfo) throws RemoteException;

    void setEventParams(Bundle bundle, SessionInfo sessionInfo) throws RemoteException;

    void unregisterApp(SessionInfo sessionInfo) throws RemoteException;

    void setUserAttribute(UserAttribute attribute, SessionInfo sessionInfo) throws RemoteException;

    void uploadBatch(SessionInfo sessionInfo) throws RemoteException;

    void resetData(SessionInfo sessionInfo) throws RemoteException;

    /**
     * One of the three calls that take no SessionInfo. The time is written before the strings.
     */
    void logTimedEvent(long time, String str, String str2, String str3) throws RemoteException;

    List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException;

    ArrayList getUserAttributes(SessionInfo sessionInfo, boolean z) throws RemoteException;

    /**
     * The proxy writes sessionInfo before bundle, the reverse of this parameter order.
     */
    List queryEvents(Bundle bundle, SessionInfo sessionInfo) throws RemoteException;
}

/*
 * Acts as the client-side proxy for the measurement service binder. Each method fills a Parcel
 * from b0 in a fixed order and sends it with its own transaction code; the twenty methods use
 * twenty distinct codes. Methods with a result send through C1, read the typed value from the
 * reply Parcel and then recycle it. Void methods send through U1 and read nothing back. Write
 * order and codes must match what the service side reads, so reordering writes or renumbering a
 * call changes what the service receives.
 */
package measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.t6;
import com.google.android.gms.internal.measurement.G_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends t6 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // Hands the binder and the remote interface name to the superclass.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void addConditionalProperty(ConfigEvent conditionalProperty, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        // Object arguments go through G_2.c in parameter order: the property first, then the
        // session.
        G_2.c(data, conditionalProperty);
        G_2.c(data, sessionInfo);
        U1(data, 12);
    }

    @Override
    public final byte[] computeEventBytes(LoggedEvent event, String str) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, event);
        data.writeString(str);
        // createByteArray returns null when the service wrote a null array, so callers must allow
        // for null.
        Parcel reply = C1(data, 9);
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override
    public final void endSession(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 26);
    }

    @Override
    public final AppInfoResult getAppInfo(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        Parcel reply = C1(data, 21);
        // The value is read with AppInfoResult.CREATOR before the reply is recycled, because
        // recycling returns the Parcel to the pool.
        AppInfoResult result = (AppInfoResult) G_2.a(reply, AppInfoResult.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final String getAppInstanceId(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        Parcel reply = C1(data, 11);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final List getConditionalProperties(String str, String str2, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        data.writeString(str);
        data.writeString(str2);
        G_2.c(data, sessionInfo);
        Parcel reply = C1(data, 16);
        // createTypedArrayList builds a fresh list from the reply and gives null when the service
        // wrote a null list. The same holds for every list-returning method here.
        ArrayList result = reply.createTypedArrayList(ConfigEvent.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List getConditionalPropertiesForApp(String str, String str2, String str3) throws RemoteException {
        Parcel data = b0();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = C1(data, 17);
        ArrayList result = reply.createTypedArrayList(ConfigEvent.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException {
        Parcel data = b0();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader loader = G_2.a;
        // Booleans travel as an int: 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        Parcel reply = C1(data, 15);
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List getUserPropertiesForApp(String str, String str2, boolean z, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader loader = G_2.a;
        // Here the boolean sits between the strings and the session, following the parameter
        // order.
        data.writeInt(z ? 1 : 0);
        G_2.c(data, sessionInfo);
        Parcel reply = C1(data, 14);
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final ArrayList getUserAttributes(SessionInfo sessionInfo, boolean z) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        // The boolean goes after the session, unlike getUserPropertiesForApp, where it precedes
        // it.
        data.writeInt(z ? 1 : 0);
        Parcel reply = C1(data, 7);
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEvent(LoggedEvent event, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, event);
        G_2.c(data, sessionInfo);
        U1(data, 1);
    }

    @Override
    public final void logTimedEvent(long time, String str, String str2, String str3) throws RemoteException {
        Parcel data = b0();
        // The long goes first and the three strings follow, in parameter order.
        data.writeLong(time);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        U1(data, 10);
    }

    @Override
    public final void resetData(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 6);
    }

    @Override
    public final void resetSessionData(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 20);
    }

    @Override
    public final List queryEvents(Bundle bundle, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        // The session is written before the bundle, the reverse of the parameters and of
        // setEventParams.
        G_2.c(data, sessionInfo);
        G_2.c(data, bundle);
        Parcel reply = C1(data, 24);
        ArrayList result = reply.createTypedArrayList(TriggerUri.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setEventParams(Bundle bundle, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        // The bundle goes first, then the session, matching the parameters.
        G_2.c(data, bundle);
        G_2.c(data, sessionInfo);
        U1(data, 19);
    }

    @Override
    public final void setMeasurementEnabled(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 4);
    }

    @Override
    public final void setUserAttribute(UserAttribute attribute, SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, attribute);
        G_2.c(data, sessionInfo);
        U1(data, 2);
    }

    @Override
    public final void unregisterApp(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 25);
    }

    @Override
    public final void uploadBatch(SessionInfo sessionInfo) throws RemoteException {
        Parcel data = b0();
        G_2.c(data, sessionInfo);
        U1(data, 18);
    }
}

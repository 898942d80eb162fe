/*
 * Wraps the platform TopicsManager in one of two implementations, chosen in create from the
 * version that o0.a_2.a.a() reports, and exposes fetchTopics, which hands the request to a new a_2
 * built with this client and returns the resulting S3.a_2.
 */
package ads.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.internal.play_billing.K_2;

import kotlin.jvm.internal.Intrinsics;

import f5.G_2;

import g4.U_2;

import k5.q_2;

import t0.d_2;
import t0.e_2;
import t0.g_2;

public final class TopicsClient {
    public final V2.a_2 delegate;

    public TopicsClient(g_2 manager) {
        this.delegate = manager;
    }

    public static final TopicsClient create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkVersion = Build.VERSION.SDK_INT;
        o0.a_2 adServicesInfo = o0.a_2.a;
        // Below SDK 30 the version counts as 0, so only SDK 30 or later with version 5 or more
        // gets e_2; for example version 6 picks e_2, version 4 picks d_2, and version 3 or SDK 29
        // yields null.
        if ((sdkVersion >= 30 ? adServicesInfo.a() : 0) >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
            return new TopicsClient(new e_2((TopicsManager) systemService));
        } else if (sdkVersion >= 30 && adServicesInfo.a() == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService2, "context.getSystemService\u2026opicsManager::class.java)");
            return new TopicsClient(new d_2((TopicsManager) systemService2));
        } else {
            return null;
        }
    }

    public S3.a_2 fetchTopics(t0.a_2 request) {
        Intrinsics.checkNotNullParameter(request, "request");
        l5.d_2 dispatcher = G_2.a;
        return com.bumptech.glide.d_2.b(U_2.a(K_2.d(q_2.a), new a_2(this, request, null)));
    }
}

/*
 * Holds a backend's reply: a nonzero status code and how long to wait before the next request.
 * equals and hashCode compare both fields, with the status going through IntEnums. toString shows
 * the status through ih.E.
 */
package transport;

import com.google.android.gms.internal.ads.ih;

import enums.IntEnums;

public final class BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Zero counts as a missing status and is rejected; new BackendResponse(0, 5) throws
        // NullPointerException.
        if (status != 0) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
            return;
        }
        throw new NullPointerException("Null status");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            if (!IntEnums.same(this.status, backendResponse.status) || this.nextRequestWaitMillis != backendResponse.nextRequestWaitMillis) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // Mixes the status hash with the constant 1000003, then xors in the wait folded from 64 to
        // 32 bits. For example, a wait of 1 contributes 1.
        return ((IntEnums.hash(this.status) ^ 1000003) * 1000003) ^ ((int) ((waitMillis >>> 32) ^ waitMillis));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + ih.E(this.status) + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}

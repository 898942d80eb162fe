/*
 * Gives each thread its own lazily built object, chosen by mode: a SimpleDateFormat in mode 0, or
 * in any other mode a Mac initialised from the TrendItem passed as arg. The get, set and remove
 * overrides pass straight through to ThreadLocal, with only a DateFormat cast added in mode 0.
 */
package app.db;

import app.measurement.TrendItem;

import com.google.android.gms.internal.ads.HF;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Mac;

public final class FormatterThreadLocal extends ThreadLocal<Object> {
    // 0: per-thread date format; otherwise a per-thread initialised Mac
    public final int mode;
    /**
     * Not read in mode 0; in other modes it must be a TrendItem whose algorithm is a String and
     * whose key is a Key.
     */
    public final Object arg;

    public FormatterThreadLocal(int mode, Object arg) {
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 0:
                return (DateFormat) super.get();
            default:
                return super.get();
        }
    }

    @Override
    public Object initialValue() {
        switch (this.mode) {
            case 0:
                // A new instance per thread, because SimpleDateFormat keeps mutable parsing state.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            default:
                try {
                    TrendItem item = (TrendItem) this.arg;
                    Mac mac = (Mac) HF.c.a.o((String) item.algorithm);
                    mac.init((Key) item.key);
                    return mac;
                } catch (GeneralSecurityException e) {
                    // A failed init surfaces as an unchecked exception from that thread's first
                    // get; since no value is stored, the next get on that thread tries again.
                    throw new IllegalStateException(e);
                }
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                super.remove();
                break;
            default:
                super.remove();
                break;
        }
    }

    @Override
    public void set(Object obj) {
        switch (this.mode) {
            case 0:
                super.set((DateFormat) obj);
                break;
            default:
                super.set(obj);
                break;
        }
    }
}

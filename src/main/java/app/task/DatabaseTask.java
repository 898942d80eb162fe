/*
 * Callback object whose three interface methods each cast owner and payload to different types.
 * b() branches on kind: kind 1 runs a DELETE on the events table for the ids in the payload, and
 * the default branch turns each map entry into an i_2 carrying INVALID_PAYLOD and passes it to c
 * on the owner's field i. c(message) forwards the same message to owner and then to payload.
 * k(result) removes the payload key from the owner's field b while holding the owner's lock, and
 * returns the result it was given.
 */
package app.task;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import C4.u_2;

import h2.d_2;

import j2.i_2;
import j2.j_2;

import j3.h_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import k2.l_2;

import w4.c_2;

public final class DatabaseTask implements l2.b_2, w4.a_2, j3.a_2 {

    /**
     * Chooses the branch in b(). c and k ignore it.
     */
    public final int kind;
    
    /**
     * b casts owner to j_2, c casts it to w4.a_2 and k casts it to u_2, so its type must match the
     * method in use.
     */
    public final Object owner;
    /**
     * A Map or an Iterable in b, a w4.a_2 in c, and a String key in k.
     */
    public final Object payload;

    public DatabaseTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }


    @Override
    public final Object b() {
        final int kind = this.kind;
        final Object payload = this.payload;
        final j_2 future = (j_2) this.owner;
        switch (kind) {
            default:
                // one INVALID_PAYLOD entry is stored per map entry
                final Map map = (Map) payload;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Each value must be an Integer and is widened to long. Each key must be a
                        // String.
                        long eventRef = ((Integer) entry.getValue()).intValue();
                        d_2 reason = d_2.INVALID_PAYLOD;
                        String eventId = (String) entry.getKey();

                        l_2 store = (l_2) future.i;
                        i_2 event = new i_2(eventRef,eventId,reason);
                        store.c(event);

                }
                return null;
            case 1:
                final Iterable iterable = (Iterable) payload;
                l_2 store = (l_2) future.c;
                Iterator it = iterable.iterator();
                // An empty iterable compiles and runs no statement.
                if (it.hasNext()) {
                    StringBuilder builder = new StringBuilder("DELETE FROM events WHERE _id in ");
                    // The text after "in " is whatever l_2.g returns for these ids.
                    Object ids = l_2.g(iterable);
                    builder.append(ids);
                    String str = builder.toString();
                    
                    SQLiteDatabase db = store.a();
                    SQLiteStatement stmt = db.compileStatement(str);
                    stmt.execute();
                }
                return null;

        }
    }

    @Override
    public final void c(c_2 message) {
        w4.a_2 first = (w4.a_2) owner;
        w4.a_2 second = (w4.a_2) payload;
        // The owner gets the message first, then the payload.
        first.c(message);
        second.c(message);

    }


    @Override
    public final Object k(h_2 result) {
        u_2 store = (u_2) owner;

        String key = (String) payload;
        // The removal happens under the owner object's monitor. The result is returned unchanged.
        synchronized (store) {
        store.b.remove(key);
        return result;
           }
    }
    

}

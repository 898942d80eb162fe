// Stand-in for Room's InvalidationTracker as the copied refresh runnable uses it.
package app.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InvalidationWatcher {
    public Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final Set observers = new HashSet();
    public SQLiteStatement cleanupStatement;

    public boolean ensureInitialized() {
        return false;
    }

    /** RoomDatabase as the tracker reads it. */
    public static class Database {
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
        public OpenHelper openHelper;
        public boolean writeAheadLogging;

        public Cursor query(Object query) {
            return null;
        }
    }

    /** The value of each observer entry: ObserverWrapper, told the invalidated table ids. */
    public static class ObserverWrapper {
        public void notifyByTableInvalidStatus(Set invalidatedTableIds) {
        }
    }

    /** SupportSQLiteOpenHelper as the tracker reads it. */
    public static class OpenHelper {
        public Object getWritableDatabase() {
            return null;
        }
    }
}

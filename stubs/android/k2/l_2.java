package k2;

import android.database.sqlite.SQLiteDatabase;

import j2.i_2;

/**
 * Stands in for datatransport's SQLiteEventStore as DatabaseTask calls it: c records a dropped
 * event, a opens the database, g lists ids for an IN clause.
 */
public class l_2 {
    public void c(i_2 event) {
    }

    public SQLiteDatabase a() {
        return null;
    }

    public static Object g(Iterable ids) {
        return null;
    }
}

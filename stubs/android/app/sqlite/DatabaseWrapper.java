// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase as the copied Room tracker uses it.
package app.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    public SQLiteDatabase delegate;

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}

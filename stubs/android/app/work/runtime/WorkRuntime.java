// Stand-in for WorkManager's WorkManagerImpl as the copied delegation code uses it.
package app.work.runtime;

import android.content.Context;

import app.work.spec.WorkSpecEntry;

public class WorkRuntime {
    public final Database database = new Database();

    public static WorkRuntime getInstance(Context context) {
        return new WorkRuntime();
    }

    /** WorkManager's WorkDatabase. */
    public static class Database {
        public SpecDao specDao() {
            return new SpecDao();
        }
    }

    /** WorkManager's WorkSpecDao. */
    public static class SpecDao {
        public WorkSpecEntry findSpec(String id) {
            return null;
        }
    }
}

// Stand-in for Glide's EngineJob.
package engine;

import executor.TaskExecutor;
import pool.ObjectPool;

public class LoadJob {
    /**
     * Ignores every argument; Glide's EngineJob keeps them.
     */
    public LoadJob(TaskExecutor disk, TaskExecutor source, TaskExecutor unlimited, TaskExecutor animation,
            JobListener jobListener, ReleaseListener releaseListener, ObjectPool pool) {
    }
}

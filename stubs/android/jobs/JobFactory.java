// Stand-in for Glide's Engine.EngineJobFactory as the copied pool factory reads it.
package jobs;

public class JobFactory {
    public Object diskExecutor;
    public Object sourceExecutor;
    public Object unlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object releaseListener;
    public Object jobPool;
}

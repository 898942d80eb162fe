// Stand-in for androidx.core's Pools.Pool as Glide's engine factory uses it.
package pool;

public class ObjectPool {
}

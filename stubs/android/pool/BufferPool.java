// Stand-in for Glide's ArrayPool (copied library code only).
package pool;

public class BufferPool {
    public Object acquire(int a0, Class a1) {
        return null;
    }

    public Object release(byte[] a0) {
        return null;
    }
}

// Stand-in for Glide's ArrayPool (copied library code only).
package pool;

public class BufferPool {
    public java.lang.Object acquire(int a0, java.lang.Class a1) {
        return null;
    }

    public java.lang.Object release(byte[] a0) {
        return null;
    }
}

// Stand-in for Glide's DecodeJob.
package I1;

public class m_2 {
    public m_2(N2.j_2 diskCacheProvider, M.b_2 pool) {
    }
}

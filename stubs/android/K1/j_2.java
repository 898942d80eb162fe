// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer.
package K1;

import java.security.MessageDigest;

public class j_2 {
    public j_2(MessageDigest digest) {
    }
}

// Stand-in for androidx lifecycle's CreationExtras, which the lifecycle version here lacks (copied library code only).
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map map = new LinkedHashMap();
}

package permission;

import androidx.core.app.ActivityCompat;

/**
 * androidx ActivityCompat under the name MainActivity uses; requestPermissions is the inherited
 * static.
 */
public class PermissionHelper extends ActivityCompat {
    /** The one instance MainActivity's first construction makes. */
    public static PermissionHelper instance;
}

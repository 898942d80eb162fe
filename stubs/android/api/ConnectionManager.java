// Stand-in for a Play services base internal (copied library code only).
package api;

import java.util.Map;

public class ConnectionManager {
    public Map clients;
}

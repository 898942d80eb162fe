// Stand-in for Play services' GmsClientSupervisor connection key (copied library code only).
package app.connection;

public class ConnectionKey {
    public String packageName;
}

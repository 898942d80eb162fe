// Stand-in for Play services' ListenerHolder (copied library code only).
package app.tasks;

public class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}

// Stand-in for Firebase components' ComponentContainer (copied library code only).
package lookup;

public interface Container {
    Object get(Class type);
}

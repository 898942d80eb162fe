// Stand-in for Firebase data transport's dagger Factory (copied library code only).
package factories;

public interface InstanceFactory {
    Object get();
}

// Stand-in for Firebase data transport's dagger Provider (copied library code only).
package providers;

public interface InstanceProvider {
    Object get();
}

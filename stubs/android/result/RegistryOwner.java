// Stand-in for an androidx activity-result internal (copied library code only).
package result;

public interface RegistryOwner {
}

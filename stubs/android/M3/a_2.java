// Stand-in for Play In-App Review's ReviewInfo.
package M3;

public abstract class a_2 {
}

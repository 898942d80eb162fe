// Stand-in for a library interface the merged AppServices implements (copied library code only).
package T1;

public interface q_2 {
}

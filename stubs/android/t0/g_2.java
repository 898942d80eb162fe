// Stand-in for androidx privacy-sandbox's TopicsManager (copied library code only).
package t0;

public abstract class g_2 implements V2.a_2 {
}

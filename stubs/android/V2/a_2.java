// Stand-in for androidx privacy-sandbox's TopicsManagerFutures (copied library code only).
package V2;

public interface a_2 {
}

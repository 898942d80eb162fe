// Stand-in for androidx privacy-sandbox's GetTopicsRequest (copied library code only).
package t0;

public class a_2 {
}

// Stand-in for the coroutine body of the topics request (copied library code only).
package ads.topics;

public class a_2 {
    public a_2(TopicsClient client, t0.a_2 request, Object continuation) {
    }
}

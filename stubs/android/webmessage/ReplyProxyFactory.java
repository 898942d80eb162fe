// Stand-in for an androidx webkit internal (copied library code only).
package webmessage;

public class ReplyProxyFactory implements java.util.concurrent.Callable {
    public ReplyProxyFactory(int a0, org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface a1) {
    }

    public java.lang.Object call() {
        return null;
    }
}

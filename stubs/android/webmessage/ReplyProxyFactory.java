// Stand-in for an androidx webkit internal (copied library code only).
package webmessage;

import java.util.concurrent.Callable;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ReplyProxyFactory implements Callable {
    public ReplyProxyFactory(int a0, JsReplyProxyBoundaryInterface a1) {
    }

    public Object call() {
        return null;
    }
}

// Stand-in for an androidx webkit internal (copied library code only).
package webmessage;

public class ReplyProxy {
}

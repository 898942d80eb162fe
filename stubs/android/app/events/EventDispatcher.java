// Stand-in for Glide's GifFrameLoader as the frame callback uses it (copied library code only).
package app.events;

public class EventDispatcher {
    public EventDispatcher delegate;

    public void dispatch(DispatchEvent event) {
    }

    public void handle(DispatchEvent event) {
    }
}

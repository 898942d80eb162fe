// Stand-in for Glide's GifFrameLoader.DelayTarget (copied library code only).
package app.events;

public class DispatchEvent {
}

// Stand-in for a Glide encoder internal (copied library code only).
package encode;

public class EncodeOptions {
}

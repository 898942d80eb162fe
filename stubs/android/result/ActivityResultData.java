// Stand-in for an androidx activity-result internal (copied library code only).
package result;

public class ActivityResultData {
    public android.content.Intent data;
    public int resultCode;
}

// Stand-in for an androidx activity-result internal (copied library code only).
package result;

import android.content.Intent;

public class ActivityResultData {
    public Intent data;
    public int resultCode;
}

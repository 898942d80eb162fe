// Stand-in for androidx.emoji2's EmojiTextViewHelper.
package d0;

import android.widget.TextView;

public class i_2 {
    public i_2(TextView textView) {
    }
}

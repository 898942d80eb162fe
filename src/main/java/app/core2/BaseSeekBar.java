package app.core2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * androidx AppCompatSeekBar under the name CustomSeekBar extends.
 */
public class BaseSeekBar extends AppCompatSeekBar {
    public BaseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

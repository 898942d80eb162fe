package sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;


import com.galsalix.newsfollower.R;

/**
 * The one-time guide of the article screen: what the clean-mode and vocabulary buttons do. It
 * closes with its button or a tap outside.
 */
public final class OptionSheet extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_news_contents, container, false);
        view.findViewById(R.id.button_positive).setOnClickListener(v -> dismiss());
        return view;
    }
}

/*
 * Holds a plain text row for search results with its own KeywordHighlighter, created with this
 * holder as the click callback. A clicked keyword goes to the listener, which must be a
 * VocabularyFragment or the cast throws. The text view is looked up by R.id.text.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.billing.KeywordClickListener;
import app.billing.KeywordHighlighter;
import app.dialog.VocabularyFragment;

public final class TextViewHolder extends RecyclerView.ViewHolder implements KeywordClickListener {
    public final WordClickListener listener;
    public final KeywordHighlighter spanHelper;
    public final TextView textView;

    public TextViewHolder(View view, WordClickListener searchResultListener) {
        super(view);
        this.listener = searchResultListener;
        this.spanHelper = new KeywordHighlighter(this);
        TextView textView = (TextView) view.findViewById(R.id.text);
        this.textView = textView;
        textView.setDrawingCacheEnabled(true);
    }

    @Override
    public final void onKeywordClick(String str) {
        ((VocabularyFragment) this.listener).onKeywordClick(str);
    }
}

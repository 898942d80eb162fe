/*
 * Holds a link-style text row for search results and owns a KeywordHighlighter that calls back
 * into this holder. The holder forwards a clicked keyword to the listener, which must be a
 * VocabularyFragment or the cast throws.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.KeywordClickListener;
import app.billing.KeywordHighlighter;
import app.dialog.VocabularyFragment;

public final class LinkTextViewHolder extends RecyclerView.ViewHolder implements KeywordClickListener {
    public final WordClickListener listener;
    public final KeywordHighlighter spanHelper;
    public final TextView textView;

    public LinkTextViewHolder(View view, WordClickListener searchResultListener) {
        super(view);
        this.listener = searchResultListener;
        // The highlighter gets this holder as its click callback.
        this.spanHelper = new KeywordHighlighter(this);
        TextView textView = (TextView) view.findViewById(2131231286);
        this.textView = textView;
        textView.setDrawingCacheEnabled(true);
    }

    @Override
    public final void onKeywordClick(String str) {
        ((VocabularyFragment) this.listener).onKeywordClick(str);
    }
}

/*
 * Lays out a search result as a list of text and image rows, choosing each row's holder from the
 * item's class. When highlightEnabled is set, text rows are highlighted through the holder's
 * KeywordHighlighter, and keyword clicks go to the shared listener. Image rows load their file
 * through Glide off the main thread. ImageRequestListener then inspects the file and posts any
 * view work back through this adapter's main-thread handler.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.billing.KeywordHighlighter;
import data.feed.PlainText;
import data.feed.TrimmedText;
import data.feed.WordText;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items = new ArrayList();
    public final WordClickListener listener;
    /**
     * Bound to the main looper so ImageRequestListener can hand results back from the thread that
     * finished the load.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only at bind time; rows already shown keep their old look until they are bound again.
     */
    public boolean highlightEnabled = false;
    public final int type;

    public SearchResultAdapter(Context context, WordClickListener searchResultListener, int type) {
        this.context = context;
        this.listener = searchResultListener;
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every item must be a TrimmedText or the cast throws. PlainText gives 0 (image), raw
        // WordText gives 1 (link text), other WordText gives 2 (plain text), and anything else
        // gives 3 (empty row).
        TrimmedText trimmedText = (TrimmedText) this.items.get(position);
        if (trimmedText instanceof PlainText) {
            return 0;
        }
        if (!(trimmedText instanceof WordText)) {
            return 3;
        }
        return ((WordText) trimmedText).isRaw ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LinkTextViewHolder) {
            WordText wordText = (WordText) this.items.get(position);
            if (this.highlightEnabled) {
                LinkTextViewHolder linkTextViewHolder = (LinkTextViewHolder) holder;
                String text = wordText.text;
                HashMap counts = wordText.entries;
                KeywordHighlighter keywordHighlighter = linkTextViewHolder.spanHelper;
                // The helper's text and a fresh SpannableString are set before highlight runs, so
                // spans from a row this recycled holder showed earlier are not carried over.
                keywordHighlighter.text = text;
                keywordHighlighter.spannable = new SpannableString(text);
                keywordHighlighter.highlight(counts);
                keywordHighlighter.textView = linkTextViewHolder.textView;
                linkTextViewHolder.textView.setText(keywordHighlighter.spannable);
                // LinkMovementMethod lets clickable spans in the text receive taps.
                keywordHighlighter.textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ((LinkTextViewHolder) holder).textView.setText(wordText.text);
            }
        } else if (holder instanceof TextViewHolder) {
            WordText wordText = (WordText) this.items.get(position);
            String displayText = wordText.text.replaceAll("[ \u200b]+", "\u00a0");
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            if (this.highlightEnabled) {
                // Highlighting runs on the converted text, so keyword matching sees no-break
                // spaces where the source had plain ones.
                HashMap counts = wordText.entries;
                KeywordHighlighter keywordHighlighter = textViewHolder.spanHelper;
                keywordHighlighter.text = displayText;
                keywordHighlighter.spannable = new SpannableString(displayText);
                keywordHighlighter.highlight(counts);
                keywordHighlighter.textView = textViewHolder.textView;
                textViewHolder.textView.setText(keywordHighlighter.spannable);
                keywordHighlighter.textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textViewHolder.textView.setText(displayText);
            }
        } else if (holder instanceof ImageViewHolder) {
            PlainText plainText = (PlainText) this.items.get(position);
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Cleared first so a recycled row does not show the previous image while the new file
            // loads.
            imageViewHolder.imageView.setImageResource(0);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
            com.bumptech.glide.RequestBuilder<File> fileRequest = requestManager.asFile();
            // Shared options that skip the memory cache, created and locked once (by Glide)
            RequestOptions skipMemoryCacheOptions = RequestOptions.skipMemoryCacheOf(true);
            // The listener keeps this adapter and holder, so it can post back and reach the row's
            // image view.
            com.bumptech.glide.RequestBuilder<File> request = fileRequest.apply(skipMemoryCacheOptions).load(plainText.text).listener(new ImageRequestListener(this, holder));
            // Loads into a future target; the listener gets the file on the thread that finishes it.
            request.submit();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        if (viewType == 0) {
            return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.image_item, recyclerView, false));
        }
        // Both text holders share the adapter's listener and forward keyword clicks to it.
        WordClickListener listener = this.listener;
        if (viewType == 1) {
            return new LinkTextViewHolder(LayoutInflater.from(this.context).inflate(R.layout.textview_link, recyclerView, false), listener);
        }
        if (viewType == 2) {
            return new TextViewHolder(LayoutInflater.from(this.context).inflate(R.layout.textview, recyclerView, false), listener);
        }
        if (viewType != 3) {
            return null;
        }
        return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.empty_item, recyclerView, false));
    }
}

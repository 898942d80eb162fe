/*
 * Clickable span that draws its text in its color field, underlined only if underline is true, and
 * on click passes the spanned text, trimmed, to listener.
 */
package app.billing;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class KeywordSpan extends ClickableSpan
{
    public KeywordClickListener listener;
    public boolean underline;
    public int color;
    @Override public final void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
    @Override public final void onClick(View widget)
    {
        TextView textView;
        Spanned span;
        int startIndex, endIndex;
        String keyword;
        textView = (TextView)widget;
        span = (Spanned)textView.getText();
        // Finds its own bounds in the TextView's text, so the view must hold Spanned text that
        // still contains this span.
        startIndex = span.getSpanStart(this);
        endIndex = span.getSpanEnd(this);
        keyword = span.subSequence(startIndex, endIndex).toString().trim();
        listener.onKeywordClick(keyword);
    }
}

/*
 * Marks keywords inside text as clickable, colored spans. highlight joins the map's keys into one
 * case-insensitive, word-bounded alternation and finds each match in text. For each match it sets
 * a KeywordSpan on spannable carrying that keyword's color and the listener. Callers must assign
 * text and spannable before calling highlight.
 */
package app.billing;

import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeywordHighlighter
{
    public final KeywordClickListener listener;
    public String text;
    public TextView textView;
    public SpannableString spannable;
    public KeywordHighlighter(KeywordClickListener listener)
    {
        this.listener = listener;
    }
    // Puts a clickable, colored span on every keyword found in the text
    public final void highlight(HashMap<String,Integer> keywords)
    {
        int start, end;
        Pattern pattern;
        Matcher matcher;
        Set<String> words;
        StringBuilder patternBuilder;
        KeywordSpan span;
        String group, wordsRegex;
        // A null or empty map leaves the text without spans.
        if(keywords != null && keywords.size() > 0)
        {
            words = keywords.keySet();
            patternBuilder = new StringBuilder("");
            if(words != null && words.size() > 0)
            {
                // Keys "rain" and "storm" produce (\brain\b|\bstorm\b); the order of the
                // alternatives follows the HashMap's iteration order.
                patternBuilder.append("(\\b");
                Iterator<String> iterator = words.iterator();
                // This loop calls next() before hasNext(), which is valid only because the check
                // above guarantees at least one word.
                while (true)
                {
                    String word = iterator.next();
                    patternBuilder.append(word);
                    if(!iterator.hasNext())
                    {
                        break;
                    }
                    else
                    {
                        patternBuilder.append("\\b|\\b");
                    }
                }

                patternBuilder.append("\\b)");
            }
            wordsRegex = patternBuilder.toString();
            if(wordsRegex.length()>0)
            {
                // (?i) ignores case, so "Storm" in the text matches the key "storm".
                pattern = Pattern.compile("(?i)"+wordsRegex);
                matcher = pattern.matcher(text);
                while (matcher.find())
                {
                    group = matcher.group(0);
                    if(group != null)
                    {
                        start = matcher.start();
                        // Equal to matcher.end(), since the span covers the whole matched group.
                        end = start + (group.length());
                        span = new KeywordSpan();
                        // The color is looked up by the lowercased match, so it is found only for
                        // lowercase keys; otherwise color keeps its default of 0.
                        Integer color = keywords.get(group.toLowerCase());
                        if(color != null)
                        {
                            span.color = color.intValue();
                        }
                        span.underline = false;
                        span.listener = listener;
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                        // span.
                        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }
}

/*
 * Receives the trimmed text of a keyword span when that span is clicked.
 */
package app.billing;

public interface KeywordClickListener
{
    void onKeywordClick(String keyword);
}

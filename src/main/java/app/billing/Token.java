/*
 * Immutable pair holding a word and its integer position.
 */
package app.billing;

public final class Token
{
    public final int position;
    public final String word;
    public Token(String word, int position)
    {
        this.word = word;
        this.position = position;
    }
}

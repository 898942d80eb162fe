package vocab;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A vocabulary entry (vc_table row) of one language pair: the source word, its translation and
 * meanings, the two example sentences and the star.
 */
public final class VocabularyEntry {
    /** Joins the meanings in ddmodel and md. */
    public static final String SEPARATOR = ", ";
    public final long vcCtId;
    public final String dmodel;
    public final String md;
    public String ddmodel;
    public String sexample;
    public String dexample;
    /** Set when the user stars the word (the sheet's star button); VocabularyActivity lists these. */
    public boolean star;

    public VocabularyEntry(long vcCtId, String dmodel, String md, String ddmodel, String sexample, String dexample, boolean star) {
        this.vcCtId = vcCtId;
        this.dmodel = dmodel;
        this.md = md;
        this.ddmodel = ddmodel;
        this.sexample = sexample;
        this.dexample = dexample;
        this.star = star;
    }

    /** The current meanings: the edited ones (ddmodel) when there are any, else the dictionary's (md). */
    public ArrayList<String> meanings() {
        String text = ddmodel != null && !ddmodel.isEmpty() ? ddmodel : md;
        ArrayList<String> list = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            list.addAll(Arrays.asList(text.split(SEPARATOR)));
        }
        return list;
    }

    /** The word followed by its current meanings, e.g. "apple : 사과, 애플". */
    public String getTitle() {
        return dmodel + " : " + getText();
    }

    /** The current meanings joined by SEPARATOR. */
    public String getText() {
        return String.join(SEPARATOR, meanings());
    }

    /** Sets meaning number index (index == count adds one) and keeps the result in ddmodel. */
    public void editWord(String word, int index) {
        ArrayList<String> list = meanings();
        if (index < list.size()) {
            list.set(index, word.trim());
        } else {
            list.add(word.trim());
        }
        ddmodel = String.join(SEPARATOR, list);
    }

    /** Puts meaning number index back to the dictionary's; an added meaning is dropped. */
    public void resetWord(int index) {
        ArrayList<String> list = meanings();
        String[] original = md == null ? new String[0] : md.split(SEPARATOR);
        if (index < original.length && index < list.size()) {
            list.set(index, original[index]);
        } else if (index < list.size()) {
            list.remove(index);
        }
        ddmodel = String.join(SEPARATOR, list);
    }
}

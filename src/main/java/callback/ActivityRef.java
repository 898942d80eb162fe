package callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.feed.ui.OptionListener;
import app.feed.ui.VocabularyAdapter;
import app.news.NewsRepository;

import com.galsalix.newsfollower.activity.VocabularyActivity;

import data.feed.Options;

import java.util.List;

import repo.RepositoryListener;

import vocab.VocabularyEntry;

/**
 * Kind 15: the article screen's check of a node's neighbour text against the country's block
 * words. Kind 17: the actions of the example-sentence sheet of VocabularyActivity. Kind 19: the
 * retried headline fetch of a news tab; on success it reports to the first fetch's listener.
 */
public final class ActivityRef implements OptionListener, RepositoryListener {
    public final int kind;
    public final Object host;

    public ActivityRef(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * True when letters (a text with everything but letters removed) contains one of the block
     * words of country (NewsRepository.getBlockWords), compared on their letters only.
     */
    public boolean isExcluded(String country, String letters) {
        List words = NewsRepository.getInstance((Context) host).getBlockWords(country);
        if (words != null) {
            for (Object word : words) {
                String wordLetters = ((String) word).replaceAll("[^\\p{L}]+", "");
                if (!wordLetters.isEmpty() && letters.contains(wordLetters)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onComplete(boolean ok) {
        if (ok) {
            ((RepositoryListener) host).onComplete(true);
        }
    }

    /**
     * Looks the row's word up in the online dictionary, speaks it, or stars (and unstars) the
     * selected word.
     */
    @Override
    public void onIconClick(int itemId, int position) {
        VocabularyActivity activity = (VocabularyActivity) host;
        Options option = activity.sentenceAdapter.getItemAt(position);
        VocabularyEntry word = activity.selectedWord;
        if (itemId == 2131231215) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://en.dict.naver.com/#/search?query=" + option.verbose)));
        } else if (itemId == 2131231216) {
            activity.textToSpeech.stop();
            activity.textToSpeech.speak(option.verbose, 0, null, null);
        } else if (itemId == 2131231217 && word != null) {
            word.star ^= true;
            activity.vocabularyStore.saveTranslation(word);
            option.strict = word.star;
            activity.sentenceAdapter.refreshItem(position);
        }
    }

    /**
     * Row position - 1 is the meaning's index. Action 102 stores an edited meaning that is not
     * blank, 104 puts it back to the dictionary's; anything else changes nothing.
     */
    @Override
    public boolean onEditAction(VocabularyAdapter adapter, int position, int action, String text) {
        VocabularyEntry word = ((VocabularyActivity) host).selectedWord;
        if (word == null || position < 1) {
            return false;
        }
        if (action == 102 && !text.trim().isEmpty()) {
            word.editWord(text, position - 1);
        } else if (action == 104) {
            word.resetWord(position - 1);
        } else {
            return false;
        }
        adapter.getItemAt(position).note = text;
        ((VocabularyActivity) host).vocabularyStore.saveTranslation(word);
        return true;
    }
}

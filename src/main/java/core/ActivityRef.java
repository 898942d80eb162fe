package core;

import android.content.Context;

import app.news.NewsRepository;

import java.util.List;

/**
 * Kind 15: the article screen's check of a node's neighbour text against the country's block
 * words (NewsRepository.getBlockWords).
 */
public final class ActivityRef {
    public final int kind;
    public final Object host;

    public ActivityRef(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * True when letters (a text with everything but letters removed) contains one of the block
     * words of country, compared on their letters only.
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
}

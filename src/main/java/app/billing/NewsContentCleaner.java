/*
 * Turns a parsed jsoup node tree into typed text blocks and locates the container node around a
 * page's longest text. createBlockForTag and createClosingBlock map opening and closing structural
 * tags, images and text nodes to blocks with numeric kinds. findMainNode, collectBlocksNear and
 * climbToContainer walk ancestors and siblings from chosen blocks, using classifySubtree,
 * checkLink and isInlineLink to tell noise tags and bare links from links inside running text.
 * extractKeywords, buildPattern and countPatternMatchLength turn text into a ranked keyword
 * string, a regex alternation and a total match length, which isTitleLike and collectBlocksNear
 * use. Per-locale settings and the blocked-pattern and removed-node lists live on the instance and
 * are read by these methods.
 */
package app.billing;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import android.content.Context;

import com.galsalix.newsfollower.R;

import com.google.android.gms.internal.measurement.d2_2;

import callback.ActivityRef;
import app.db.AppTable;
import data.feed.KeyCount;
import data.feed.PlaceholderText;
import data.feed.PlainText;
import data.feed.TrimmedText;
import data.feed.WordText;
import newsdb.NewsDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cleans and classifies the nodes of parsed news article HTML.
 */
public final class NewsContentCleaner {

    /**
     * Supplies isExcluded(country, letters), which isInlineLink uses to stop a neighbour's letters
     * from counting as surrounding text.
     */
    public final ActivityRef activity;
    /**
     * Both tables come from the shared NewsDatabase instance: this one is its ignoreWordUrlTable,
     * and textCache is its wordCountTable.
     */
    public final AppTable imageCache;
    public final AppTable textCache;
    public final ArrayList textBlocks;
    /**
     * isRemoved compares entries by identity (==), so only the very same Node object counts as
     * removed, not an equal copy.
     */
    public final ArrayList removedNodes;
    public final ArrayList linkBlocks;
    public final ArrayList imageBlocks;
    public final CallbackThread workerThread;
    /**
     * country, localeType and localeWeight start at the Korean entry of localeLimits, {1000, 2};
     * 1000 and 1001 are the two types extractKeywords tells apart.
     */
    public String country;
    public int localeType;
    public int localeWeight;
    /**
     * Regexes that isBlocked matches as whole strings against at most the first 15 characters;
     * while the list is empty, isBlocked always returns false.
     */
    public ArrayList blockedPatterns;
    public Pattern keywordPattern;
    public int matchCount;
    public String appName;
    /**
     * isIgnoredUrl tests these with contains(), so any URL holding the namespace anywhere is
     * ignored.
     */
    public final String[] ignoredNamespaces = {
            "http://www.w3.org"
    };
    public final String[] svgUrlPatterns = {
            "http(s?):.*\\.svg"
    };

    /**
     * Matched by exact equals against node.nodeName(). classifySubtree, findNeighbourElement and
     * isInlineLink treat these tags as noise.
     */
    public final String[] noiseTags = new String[]{"a", "header", "footer", "button"};
    /**
     * Upper-case words compared case-sensitively, and only in the type 1001 branch of
     * extractKeywords, so "is" in lower case is not filtered.
     */
    public final List stopWords = Arrays.asList("IS", "AND", "OR", "ARE", "WERE", "DO", "DOES", "WHICH", "WHAT", "HOW");
    /**
     * Maps a country code to {keyword type, weight}: KR gets {1000, 2} and US gets {1001, 3}.
     */
    public final HashMap localeLimits = new HashMap<>();

    /**
     * Fills the locale table, creates empty block lists and the "clean_news_thread" worker, then
     * takes appName from the string resource and the two tables from NewsDatabase; appName's null
     * assignment is always overwritten.
     */
    public NewsContentCleaner(final Context context, final ActivityRef activityRef) {
        Locale locale = Locale.KOREA;
        this.localeLimits.put(locale.getCountry(), new Integer[]{1000, 2});
        this.localeLimits.put(Locale.US.getCountry(), new Integer[]{1001, 3});
        this.workerThread = new CallbackThread("clean_news_thread");
        this.textBlocks = new ArrayList(0);
        this.removedNodes = new ArrayList(0);
        this.linkBlocks = new ArrayList(0);
        this.imageBlocks = new ArrayList(0);
        this.blockedPatterns = new ArrayList(0);
        this.appName = null;
        this.country = locale.getCountry();
        this.localeType = 1000;
        this.localeWeight = 2;
        activity = activityRef;
        appName = context.getString(R.string.reader_app_name);
        imageCache = NewsDatabase.getInstance(context).ignoreWordUrlTable;
        textCache = NewsDatabase.getInstance(context).wordCountTable;
    }

    /**
     * Keeps the word blocks whose ancestors (up to ten levels up) contain the target node and whose
     * text matches the pattern with more than two characters.
     */
    public static ArrayList collectBlocksNear(NewsContentCleaner cleaner, List blockLists, Node target, Pattern pattern) {
        // A block is kept only if its climb reaches the target and its text has more than two
        // characters matched by the pattern; a null pattern gives 0, so nothing is kept.
        ArrayList result = new ArrayList<>();
        for (List blocks : (List<List>) blockLists) {
            Iterator iterator = blocks.iterator();
            while (iterator.hasNext()) {
                TrimmedText block = (WordText) iterator.next();
                Node node = block.context;
                boolean outside = false;
                boolean found = false;
                int depth = 0;
                // Each level checks the node itself and then classifies each child: kind 1 or 2
                // means the target lies below, and kind 0 or 2 marks a noise tag at this level,
                // which ends the climb once that level is done. Without either, the climb moves to
                // the parent, for at most ten levels.
                while (!outside && !found) {
                    int nextDepth = depth + 1;
                    if (depth >= 10) {
                        break;
                    }
                    if (node != null) {
                        if (node == target) {
                            found = true;
                        }
                        for (Node child : (List<Node>) node.childNodes()) {
                            int kind = cleaner.classifySubtree(child, target);
                            if (kind == 2) {
                                outside = true;
                                found = true;
                                break;
                            }
                            if (kind == 1) {
                                found = true;
                                break;
                            }
                            if (kind == 0) {
                                outside = true;
                            }
                        }
                        // Climbing only while not found leaves node at the level where the target
                        // was seen; a null parent keeps the loop counting up to ten with no
                        // further checks.
                        if (!found) {
                            node = node.parentNode();
                        }
                    }
                    depth = nextDepth;
                }
                int matched = countPatternMatchLength(block.text, pattern);
                if (found && matched > 2) {
                    result.add(block);
                }
            }
        }
        return result;
    }

    /**
     * Walks up the ancestors of the node, scanning each one, until the scan flags a hit or the
     * blocks are used up beyond the given depth.
     */
    public static Node climbToContainer(NewsContentCleaner cleaner, Node node, int minDepth, ArrayList blocks) {
        // Single-element arrays let the NodeFilter visitor set found and let the loop count
        // levels.
        boolean[] found = {false};
        int[] depth = {0};
        Node parent;
        for (; node != null; node = parent) {
            node.traverse(new NodeFilter(cleaner, found, blocks, 0));
            // Reads as (depth > minDepth && blocks empty) || found: with minDepth 2 and an empty
            // list, the climb stops at the fourth node scanned, or earlier once the filter sets
            // found.
            if (depth[0] > minDepth && blocks.size() == 0 || found[0]) {
                break;
            }
            parent = node.parentNode();
            if (parent == null) {
                break;
            }
            depth[0]++;
        }
        // Returns the node where the climb stopped, the topmost ancestor when parentNode() ran
        // out, or null if called with null.
        return node;
    }

    /**
     * Linear identity search over removedNodes; an empty list returns false without looping.
     */
    public static boolean isRemoved(NewsContentCleaner cleaner, final Node node) {
        ArrayList removedNodes = cleaner.removedNodes;
        if (removedNodes.size() > 0) {
            for (final Object removedNode : removedNodes) {
                if ((Node) removedNode == node) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Creates the block that closes a structural tag, or null for other tags.
     */
    public static PlaceholderText createClosingBlock(Node node, int depth) {
        // The kinds pair with createBlockForTag's opening kinds, one higher for each tag: div 6/7,
        // p 1/2, heading 4/5, figure 8/9, li 10/11, while br is 3 both ways. Unlike the opening
        // side, the tag name is not lower-cased here.
        String tag = node.nodeName();
        if (tag.equals("div")) {
            return new PlaceholderText(node, depth, 7);
        }
        if (tag.equals("p")) {
            return new PlaceholderText(node, depth, 2);
        }
        if (tag.equals("li")) {
            return new PlaceholderText(node, depth, 11);
        }
        if (tag.equals("br")) {
            return new PlaceholderText(node, depth, 3);
        }
        if (tag.equals("figure")) {
            return new PlaceholderText(node, depth, 9);
        }
        // "h[1-6]+" accepts h1 to h6 and also longer runs such as "h12".
        if (tag.matches("h[1-6]+")) {
            return new PlaceholderText(node, depth, 5);
        }
        return null;
    }

    /**
     * Sums normalized lengths over the first count lists, stopping early at the end of blockLists;
     * lists holding words of lengths 3 and 4, then 5, give 7 for count 1 and 12 for count 2 or
     * more.
     */
    public static int countCharsBefore(int count, List blockLists) {
        int total = 0;
        for (int index = 0; index < count && index < blockLists.size(); index++) {
            for (WordText word : (List<WordText>) blockLists.get(index)) {
                total += word.normalized.length();
            }
        }
        return total;
    }

    /**
     * Adds up the lengths of successive non-overlapping matches: "(AB|CD)+" on "ABCD xAB" finds
     * "ABCD" and "AB", giving 6. A null pattern gives 0.
     */
    public static int countPatternMatchLength(String text, Pattern pattern) {
        int total = 0;
        if (pattern != null) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                total += matcher.group().length();
            }
        }
        return total;
    }

    /**
     * The text is upper-cased before comparing, so keyword must already be upper case to match
     * exactly. A blank or empty text, an empty or null keyword, or a null pattern gives false.
     */
    public static boolean isTitleLike(String keyword, Pattern pattern, String text, int expectedMatch,
                                      int maxLengthDiff, int maxMatchDiff) {
        if (keyword != null && !keyword.isEmpty() && pattern != null) {
            int length = text.length();
            int codePoint;
            for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                codePoint = text.codePointAt(index);
                if (!Character.isWhitespace(codePoint)) {
                    // Reads as exact match || (length gap < maxLengthDiff && match-length gap <
                    // maxMatchDiff). For keyword "NEWS TODAY" (10), text "News today!" (11) and
                    // maxLengthDiff 2, the length test passes, and the pattern test then decides.
                    return text.toUpperCase().equals(keyword)
                            || Math.abs(keyword.length() - text.length()) < maxLengthDiff
                            && Math.abs(countPatternMatchLength(text.toUpperCase(), pattern) - expectedMatch) < maxMatchDiff;
                }
            }
        }
        return false;
    }

    /**
     * Splits on single spaces and joins the tokens with "|" unescaped, so regex metacharacters in
     * the text act as regex syntax. A null text gives null.
     */
    public static Pattern buildPattern(String text) {
        if (text != null) {
            final String[] tokens = text.split(" ");
            StringBuilder keyneg = new StringBuilder();
            if (tokens.length > 0) {
                keyneg.append(tokens[0]);
            }

            for (int i = 1; i < tokens.length; ++i) {
                keyneg.append("|");
                keyneg.append(tokens[i]);
            }
            // "FOO BAR" becomes "(FOO|BAR)+", which countPatternMatchLength then scores by total
            // matched length.
            return Pattern.compile("(" + keyneg + ")+");
        }
        return null;
    }

    /**
     * Reports whether an anchor node is a plain link (blank, "#" or image target) together with
     * the second flag of its content scan.
     */
    public final void checkLink(Node node, ToggleListener callback) {
        // The callback is called exactly once with (isLink, secondFlag); anything other than an
        // "a" node reports (false, false).
        boolean isLink = true;
        boolean[] secondFlag = {false};
        if (node.nodeName().equals("a")) {
            boolean[] firstFlag = {false};
            String href = node.attr("href");
            // The mode-1 NodeFilter sets the two flags from the anchor's content; when both are
            // set, the anchor is removed from its tree and the href check still runs on the
            // detached node.
            node.traverse(new NodeFilter(this, firstFlag, secondFlag, 1));
            if (firstFlag[0] && secondFlag[0]) {
                node.remove();
            }
            // With the first flag set, an href that is empty or blank, exactly "#", or ending in a
            // known image extension (optionally followed by more) reports true; any other href
            // falls through to false.
            if (firstFlag[0]) {
                int length = href.length();
                int index = 0;
                while (true) {
                    if (index >= length) {
                        callback.onToggle(isLink, secondFlag[0]);
                        return;
                    }
                    int codePoint = href.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        if (!href.equals("#") && !href.matches(".+\\.(jpg|JPG|jpeg|JPEG|png|PNG|webp|WEBP|gif|GIF)(.*)?")) {
                            break;
                        }
                        callback.onToggle(isLink, secondFlag[0]);
                        return;
                    }
                    index += Character.charCount(codePoint);
                }
            }
        }
        isLink = false;
        callback.onToggle(isLink, secondFlag[0]);
    }

    /**
     * Creates the block for an opening tag, an image or a text node, or null for anything else.
     */
    public final TrimmedText createBlockForTag(Node node, int depth) {
        // A background-image style is checked first; when it yields an image URL, its PlainText
        // wins over the tag's own kind.
        boolean hasStyle = node.hasAttr("style");
        String imageUrl = "";
        int start = 0;
        if (hasStyle) {
            String style = node.attributes().get("style");
            if (style.contains("background-image")) {
                String rawUrl = style.replaceFirst(".*url.*\\( *\"?", "").replaceAll("\"? *\\) *;*", "");
                int length = rawUrl.length();
                int from;
                int codePoint;
                for (from = 0; from < length; from += Character.charCount(codePoint)) {
                    codePoint = rawUrl.codePointAt(from);
                    if (!Character.isWhitespace(codePoint)) {
                        break;
                    }
                }
                int codePointBefore;
                for (; length > from; length -= Character.charCount(codePointBefore)) {
                    codePointBefore = Character.codePointBefore(rawUrl, length);
                    if (!Character.isWhitespace(codePointBefore)) {
                        break;
                    }
                }
                String url = rawUrl.substring(from, length);
                int urlLength = url.length();
                int urlCodePoint;
                for (int index = 0; index < urlLength; index += Character.charCount(urlCodePoint)) {
                    urlCodePoint = url.codePointAt(index);
                    if (!Character.isWhitespace(urlCodePoint)) {
                        // A non-http(s), namespace or SVG URL breaks out to the tag checks below;
                        // a blank URL leaves the loop the same way.
                        if (!isIgnoredUrl(url)) {
                            Matcher matcher = Pattern.compile("^(http(s)?):.+\\.(jpg|JPG|jpeg|JPEG|png|PNG|webp|WEBP|gif|GIF)(\\?.+)?")
                                    .matcher(url);
                            if (matcher.find()) {
                                // When the image regex finds no match, imageUrl stays empty and
                                // the PlainText below carries empty text.
                                imageUrl = matcher.group();
                            }
                            int imageLength = imageUrl.length();
                            int imageCodePoint;
                            for (; start < imageLength; start += Character.charCount(imageCodePoint)) {
                                imageCodePoint = imageUrl.codePointAt(start);
                                if (!Character.isWhitespace(imageCodePoint)) {
                                    break;
                                }
                            }
                            int imageCodePointBefore;
                            for (; imageLength > start; imageLength -= Character.charCount(imageCodePointBefore)) {
                                imageCodePointBefore = Character.codePointBefore(imageUrl, imageLength);
                                if (!Character.isWhitespace(imageCodePointBefore)) {
                                    break;
                                }
                            }
                            return new PlainText(node, imageUrl.substring(start, imageLength));
                        }
                        break;
                    }
                }
            }
        }
        // Lower-cased here, so "DIV" and "div" both give kind 6.
        String tag = node.nodeName().toLowerCase();
        if (tag.equals("div")) {
            return new PlaceholderText(node, depth, 6);
        }
        if (tag.equals("input") && node.attr("type").equals("text")) {
            // Text inputs and textareas get depth -100 instead of the caller's depth, with kinds
            // 12 and 13.
            return new PlaceholderText(node, -100, 12);
        }
        if (tag.equals("textarea")) {
            return new PlaceholderText(node, -100, 13);
        }
        if (tag.equals("p")) {
            return new PlaceholderText(node, depth, 1);
        }
        if (tag.equals("li")) {
            return new PlaceholderText(node, depth, 10);
        }
        if (tag.equals("br")) {
            return new PlaceholderText(node, depth, 3);
        }
        if (tag.equals("figure")) {
            return new PlaceholderText(node, depth, 8);
        }
        if (tag.equals("img")) {
            // absUrl resolves src against the document base; a blank, non-http(s), namespace or
            // SVG result gives null instead of a block.
            String src = node.absUrl("src");
            int length = src.length();
            int codePoint;
            for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                codePoint = src.codePointAt(index);
                if (!Character.isWhitespace(codePoint)) {
                    if (!isIgnoredUrl(src)) {
                        Matcher matcher = Pattern.compile("^(http(s)?):.+\\.(jpg|JPG|jpeg|JPEG|png|PNG|webp|WEBP|gif|GIF)(\\?.+)?")
                                .matcher(src);
                        if (matcher.find()) {
                            imageUrl = matcher.group();
                        }
                        int imageLength = imageUrl.length();
                        int imageCodePoint;
                        for (; start < imageLength; start += Character.charCount(imageCodePoint)) {
                            imageCodePoint = imageUrl.codePointAt(start);
                            if (!Character.isWhitespace(imageCodePoint)) {
                                break;
                            }
                        }
                        int imageCodePointBefore;
                        for (; imageLength > start; imageLength -= Character.charCount(imageCodePointBefore)) {
                            imageCodePointBefore = Character.codePointBefore(imageUrl, imageLength);
                            if (!Character.isWhitespace(imageCodePointBefore)) {
                                break;
                            }
                        }
                        return new PlainText(node, imageUrl.substring(start, imageLength));
                    }
                    return null;
                }
            }
            return null;
        }
        if (tag.matches("h[1-6]+")) {
            return new PlaceholderText(node, depth, 4);
        }
        // Any other element gives null; only text nodes become WordText blocks, carrying the depth
        // and raw text.
        if (node instanceof TextNode) {
            String text = ((TextNode) node).text();
            return new WordText(node, depth, text);
        }
        return null;
    }

    /**
     * Counts the words (or word fragments for type 1000) of the text and returns up to thirty of
     * them, most frequent first, separated by spaces.
     */
    public final String extractKeywords(int type, int minLength, String text, boolean splitLongWords) {
        // Strips characters other than letters, digits and spaces, splits on single spaces and
        // trims each token. Returns null when nothing gets counted, including for null or empty
        // text.
        HashMap counts = new HashMap<>();
        int index = 1;
        if (text != null && !text.isEmpty()) {
            for (String token : text.replaceAll("[^\\p{L}0-9 ]+", "").split(" ")) {
                int length = token.length();
                int from;
                int codePoint;
                for (from = 0; from < length; from += Character.charCount(codePoint)) {
                    codePoint = token.codePointAt(from);
                    if (!Character.isWhitespace(codePoint)) {
                        break;
                    }
                }
                int codePointBefore;
                for (; length > from; length -= Character.charCount(codePointBefore)) {
                    codePointBefore = Character.codePointBefore(token, length);
                    if (!Character.isWhitespace(codePointBefore)) {
                        break;
                    }
                }
                String word = token.substring(from, length);
                int wordLength = word.length();
                // Type 1000 counts fixed-length pieces of long words and whole words of exactly
                // minLength characters. Type 1001 counts whole words longer than minLength that
                // are not stop words, and any other type counts nothing.
                if (type == 1000) {
                    if (wordLength > minLength) {
                        String prefix = word.substring(0, minLength);
                        Integer count = (Integer) counts.get(prefix);
                        // A key's first sighting stores 0 and each later one adds 1, so a stored
                        // count is occurrences minus one.
                        counts.put(prefix, count == null ? 0 : count.intValue() + 1);
                        if (splitLongWords) {
                            int partStart;
                            // Pieces start at minLength - 1 and step by minLength: with minLength
                            // 2, "ABCDE" records "AB" as the prefix, then "BC" and "DE"; the whole
                            // word is then cleared so it is not counted again.
                            int step = partStart = minLength - 1;
                            int partEnd;
                            for (; partStart < wordLength - step; partStart = partEnd) {
                                partEnd = partStart + minLength;
                                String part = word.substring(partStart, partEnd);
                                Integer partCount = (Integer) counts.get(part);
                                counts.put(part, partCount == null ? 0 : partCount.intValue() + 1);
                            }
                        }
                        word = "";
                    }
                    // Only words of exactly minLength characters reach this point with text,
                    // because longer ones were cleared above and shorter ones fail the test.
                    if (word.length() > minLength - 1) {
                        Integer count = (Integer) counts.get(word);
                        counts.put(word, count == null ? 0 : count.intValue() + 1);
                    }
                } else if (type == 1001 && word.length() > minLength && !stopWords.contains(word)) {
                    Integer count = (Integer) counts.get(word);
                    counts.put(word, count == null ? 0 : count.intValue() + 1);
                }
            }
        }
        // Insertion sort in descending count order: a new key goes before the first entry with a
        // lower count, so equal counts keep their HashMap iteration order.
        if (counts.size() > 0) {
            ArrayList ranked = new ArrayList<>();
            for (String key : (Set<String>) counts.keySet()) {
                Integer count = (Integer) counts.get(key);
                if (count != null) {
                    KeyCount entry;
                    if (ranked.size() != 0) {
                        int position;
                        for (position = 0; position < ranked.size(); position++) {
                            if (count.intValue() > ((KeyCount) ranked.get(position)).count) {
                                ranked.add(position, new KeyCount(key, count.intValue()));
                                break;
                            }
                        }
                        // After an insertion, position is below the grown size and the key is
                        // done; only a key that never beat an entry reaches the append.
                        if (position != ranked.size()) {
                            continue;
                        }
                        entry = new KeyCount(key, count);
                    } else {
                        entry = new KeyCount(key, count);
                    }
                    ranked.add(entry);
                }
            }
            StringBuilder builder = new StringBuilder();
            if (ranked.size() > 0) {
                builder.append(((KeyCount) ranked.get(0)).label);
            }
            // The first label plus at most 29 more, so the result holds up to 30 space-separated
            // labels.
            for (; index < ranked.size() && index < 30; index++) {
                builder.append(" ");
                builder.append(((KeyCount) ranked.get(index)).label);
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Removes the block with the longest normalized text from textData, which mutates the caller's
     * list, and returns null for an empty list or when the sibling scan below sets foundFlag. Ties
     * go to the earliest block because the comparison is strict.
     */
    public final Node findMainNode(List textData) {
        if (textData.size() > 0) {
            int length = 0;
            int idx = 0;
            for (int i = 0; i < textData.size(); i++) {
                final WordText trimmedText = (WordText) textData.get(i);
                final String key = trimmedText.text;
                final String normalizedText = trimmedText.normalized;
                if (length < normalizedText.length()) {
                    idx = i;
                    length = normalizedText.length();
                }
            }
            final TrimmedText textBlock = (WordText) textData.remove(idx);
            final String cachedText = textBlock.text;
            final Node startSeek = textBlock.context;

            Node originNode = startSeek.parentNode();
            final boolean[] foundFlag = {false};
            int i = 0;
            while (originNode != null) {
                int next = i + 1;
                // At most three passes are made, each scanning the previous sibling or climbing
                // to the parent. If foundFlag ends up set, the method returns null.
                if (i >= 3) {
                    break;
                }
                // Each pass hands the block's text and foundFlag to an AppServices visitor over
                // the previous sibling, then moves to that sibling; with no previous sibling it
                // moves to the parent instead.
                final Node searchUnit = originNode.previousSibling();
                if (searchUnit != null) {
                    AppServices editor = new AppServices();
                    editor.owner = this;
                    editor.value = foundFlag;
                    editor.key = cachedText;
                    searchUnit.traverse(editor);
                    if (foundFlag[0]) {
                        break;
                    }
                    originNode = searchUnit;
                } else {
                    originNode = originNode.parentNode();
                }
                i = next;
            }

            // The climb continues until textData is empty after a TextNodeVisitor pass. A node
            // whose childNodeSize() is 0 at that point is replaced by its parent. The result may be null if the
            // climb runs past the top.
            if (!foundFlag[0]) {
                Node node = startSeek;
                while (node != null) {
                    node.traverse(new TextNodeVisitor(this, textData, 1));
                    if (textData.size() != 0) {
                        node = node.parentNode();
                        continue;
                    }
                    if (node.childNodeSize() == 0) {
                        node = node.parentNode();
                    }
                    break;
                }
                return node;
            }
            return null;
        }
        return null;
    }

    /**
     * Truncating to 15 characters means the patterns see at most that prefix: with pattern "ab.*",
     * "abcdefghijklmnopq" is checked as "abcdefghijklmno".
     */
    public final boolean isBlocked(String text) {
        if (text.length() >= 15) {
            text = text.substring(0, 15);
        }
        for (String pattern : (ArrayList<String>) blockedPatterns) {
            if (text.matches(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 1 when the subtree holds the target, 0 when it holds a noise tag, 2 for both and 3
     * for neither.
     */
    public final int classifySubtree(Node node, Node target) {
        // The node is compared by identity, so only the target object itself counts.
        if (node == target) {
            return 1;
        }
        // A noise tag that is not an inline link is checked with checkLink, whose outcome is read
        // from isLink after the call. When isLink stays false, the tag returns 0 at once and its
        // children are not examined.
        if (isNoiseTag(node) && !isInlineLink(node)) {
            boolean[] isLink = {false};
            checkLink(node, new d2_2(this, isLink, 23));
            if (!isLink[0]) {
                return 0;
            }
        }
        // Every child is classified recursively, and the results merge: a target below one child
        // and a noise tag below another give 2.
        Iterator iterator = node.childNodes().iterator();
        boolean hasNoise = false;
        boolean hasTarget = false;
        while (iterator.hasNext()) {
            int kind = classifySubtree((Node) iterator.next(), target);
            if (kind == 2) {
                hasNoise = true;
                hasTarget = true;
            } else if (kind == 1) {
                hasTarget = true;
            } else if (kind == 0) {
                hasNoise = true;
            }
        }
        if (hasNoise && hasTarget) {
            return 2;
        }
        if (hasNoise) {
            return 0;
        }
        if (hasTarget) {
            return 1;
        }
        return 3;
    }

    /**
     * Skips text siblings without letters in the given direction; for an element descends along
     * first children until a noise tag or a leaf is reached.
     */
    public final Node findNeighbourElement(Node node, boolean backwards) {
        boolean isText = node instanceof TextNode;
        int index = 0;
        // A blank text node is returned as is. Only non-blank text without letters is skipped,
        // recursively, through previousSibling() when backwards and nextSibling() otherwise.
        if (isText) {
            String text = ((TextNode) node).text();
            int length = text.length();
            int from;
            int codePoint;
            for (from = 0; from < length; from += Character.charCount(codePoint)) {
                codePoint = text.codePointAt(from);
                if (!Character.isWhitespace(codePoint)) {
                    break;
                }
            }
            int codePointBefore;
            for (; length > from; length -= Character.charCount(codePointBefore)) {
                codePointBefore = Character.codePointBefore(text, length);
                if (!Character.isWhitespace(codePointBefore)) {
                    break;
                }
            }
            String trimmed = text.substring(from, length);
            int trimmedLength = trimmed.length();
            int trimmedCodePoint;
            for (; index < trimmedLength; index += Character.charCount(trimmedCodePoint)) {
                trimmedCodePoint = trimmed.codePointAt(index);
                if (!Character.isWhitespace(trimmedCodePoint)) {
                    // Non-blank text with no letters, such as " | " or "123", is skipped to the
                    // next sibling in the chosen direction.
                    if (trimmed.replaceAll("[^\\p{L}]+", "").length() == 0) {
                        node = findNeighbourElement(backwards ? node.previousSibling() : node.nextSibling(), backwards);
                    }
                    return node;
                }
            }
            return node;
        }
        // An element descends through childNode(0) until childNodeSize() is 0 or a noise tag is reached. A null node
        // is returned unchanged.
        if (node != null && node.childNodeSize() > 0) {
            for (; node.childNodeSize() != 0 && !isNoiseTag(node); node = node.childNode(0)) {
            }
        }
        return node;
    }

    /**
     * Decides whether the node is a link embedded in running text: it must have letters, not be
     * an e-mail address, and be surrounded by enough text that is neither blocked nor excluded.
     */
    public final boolean isInlineLink(Node node) {
        // An e-mail-shaped text, a div or p node, or a noise tag on either side makes the result
        // false.
        boolean result = false;
        int depth = 0;
        // The climb goes at most three levels, and only while neither sibling exists.
        while (node != null && node.previousSibling() == null && node.nextSibling() == null) {
            int nextDepth = depth + 1;
            if (depth >= 3) {
                break;
            }
            node = node.parentNode();
            depth = nextDepth;
        }
        if (node != null) {
            Node previous = node.previousSibling();
            // When both siblings exist and neither is a TextNode, the node is not inline.
            if (previous != null && !(previous instanceof TextNode)) {
                Node following = node.nextSibling();
                if (following != null && !(following instanceof TextNode)) {
                    return result;
                }
            }
            // The neighbours are the nearest siblings, skipping letterless text and descending
            // into elements; a missing neighbour counts as text on that side.
            Node before = findNeighbourElement(node.previousSibling(), true);
            Node after = findNeighbourElement(node.nextSibling(), false);
            boolean textBefore = !(before != null && isNoiseTag(before));
            boolean textAfter = !(after != null && isNoiseTag(after));
            if (textBefore && textAfter && !node.nodeName().equals("div") && !node.nodeName().equals("p")) {
                StringBuilder builder = new StringBuilder();
                node.traverse(new TextCollector(builder, 0));
                String text = builder.toString();
                int length = text.length();
                int index = 0;
                boolean hasLetters;
                while (true) {
                    if (index < length) {
                        int codePoint = text.codePointAt(index);
                        if (Character.isWhitespace(codePoint)) {
                            index += Character.charCount(codePoint);
                            continue;
                        }
                        if (text.replaceAll("[^\\p{L}]+", "").length() > 0) {
                            hasLetters = true;
                            break;
                        }
                    }
                    hasLetters = false;
                    break;
                }
                if (hasLetters) {
                    int trimmedLength = text.length();
                    int from;
                    int codePoint;
                    for (from = 0; from < trimmedLength; from += Character.charCount(codePoint)) {
                        codePoint = text.codePointAt(from);
                        if (!Character.isWhitespace(codePoint)) {
                            break;
                        }
                    }
                    int codePointBefore;
                    for (; trimmedLength > from; trimmedLength -= Character.charCount(codePointBefore)) {
                        codePointBefore = Character.codePointBefore(text, trimmedLength);
                        if (!Character.isWhitespace(codePointBefore)) {
                            break;
                        }
                    }
                    String trimmed = text.substring(from, trimmedLength);
                    if (Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")
                            .matcher(trimmed).matches()) {
                        return false;
                    }
                }
                ActivityRef activity = this.activity;
                int beforeLength;
                if (before != null) {
                    StringBuilder beforeBuilder = new StringBuilder();
                    before.traverse(new TextCollector(beforeBuilder, 1));
                    String letters = beforeBuilder.toString().replaceAll("[^\\p{L}]+", "");
                    // The neighbour's letters count only when neither blockedPatterns nor the
                    // activity's exclusion check rejects them; otherwise that side contributes 0.
                    if (!isBlocked(letters) && !activity.isExcluded(country, letters)) {
                        beforeLength = letters.length();
                    } else {
                        beforeLength = 0;
                    }
                } else {
                    beforeLength = 0;
                }
                int afterLength;
                if (after != null) {
                    StringBuilder afterBuilder = new StringBuilder();
                    after.traverse(new TextCollector(afterBuilder, 2));
                    String letters = afterBuilder.toString().replaceAll("[^\\p{L}]+", "");
                    if (!isBlocked(letters) && !activity.isExcluded(country, letters)) {
                        afterLength = letters.length();
                    } else {
                        afterLength = 0;
                    }
                } else {
                    afterLength = 0;
                }
                // With link text "here" and "see" before it, beforeLength is 3 > 1, so the link
                // counts as inline; neighbours of a single letter on both sides do not.
                if (hasLetters && (beforeLength > 1 || afterLength > 1)) {
                    result = true;
                }
                return result;
            }
        }
        return result;
    }

    /**
     * True when some text node under the node holds more than five characters.
     */
    public final boolean hasSubstantialText(Node node) {
        boolean[] flag = {false};
        node.traverse(new LongWordVisitor(flag, 0));
        return flag[0];
    }

    /**
     * Exact, case-sensitive match against noiseTags, so "A" or "Header" is not a noise tag.
     */
    public final boolean isNoiseTag(Node node) {
        for (String tag : noiseTags) {
            if (node.nodeName().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for URLs that are not http(s), that contain an ignored namespace, or that point
     * to an SVG file.
     */
    public final boolean isIgnoredUrl(String url) {
        if (!url.matches("http(s)?:.+")) {
            return true;
        }
        boolean containsNamespace = false;
        for (String namespace : ignoredNamespaces) {
            if (url.contains(namespace)) {
                containsNamespace = true;
                break;
            }
        }
        if (!containsNamespace) {
            for (String svgPattern : svgUrlPatterns) {
                if (url.matches(svgPattern)) {
                    return true;
                }
            }
        }
        return containsNamespace;
    }
}

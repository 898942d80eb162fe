/*
 * Holds a titled collection's summary, duration, timestamps and link, plus a JSON source that
 * getItems turns, on first use, into ArticleRef entries through LocaleUtils.getFieldText.
 */
package data.feed;

import app.locale.LocaleUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemCollection {
    public String link;
    public long lastUpdated;
    /**
     * Filled only by getItems; once it holds anything, later changes to source are not reflected.
     */
    public final ArrayList items = new ArrayList();
    public JsonElement source;
    public String summary;
    public String title;
    public int duration;
    public long timestamp;
    public int index;

    public ItemCollection() {}

    // Builds the item list lazily from the source array.
    public final ArrayList getItems() {
        ArrayList arrayList = this.items;
        // An empty list is the only trigger, so a source array with no elements is read again on
        // every call, and items added by other code prevent parsing.
        if (arrayList.isEmpty() && this.source != null) {
            JsonElement element = this.source;
            // A source that is not a JsonArray leaves the list empty, and every later call checks again.
            if (element instanceof JsonArray) {
                Iterator it = element.getAsJsonArray().iterator();
                while (it.hasNext()) {
                    JsonElement child = (JsonElement) it.next();
                    String sourceText = LocaleUtils.getFieldText(child, "source");
                    String titleText = LocaleUtils.getFieldText(child, "title");
                    LocaleUtils.getFieldText(child, "subtitle");
                    // Each ArticleRef gets the child's source, title and url text in that order.
                    arrayList.add(new ArticleRef(sourceText, titleText, LocaleUtils.getFieldText(child, "url")));
                }
            }
        }
        return arrayList;
    }

    public ItemCollection(String title, String summary, int duration, long timestamp, String link, JsonElement source) {
        this.title = title;
        this.summary = summary;
        this.duration = duration;
        this.timestamp = timestamp;
        this.link = link;
        this.source = source;
    }
}

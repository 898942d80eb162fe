package J4;

import com.google.gson.JsonElement;

/**
 * A node of the JSON trees the feeds are parsed into (jsonparse.JsonParsing). Plain values are
 * JsonNode itself; objects are NewsResult and arrays JsonNodeArray.
 */
public class JsonNode {
    // The Gson primitive or null this node holds; objects and arrays hold none
    public final JsonElement value;

    public JsonNode(JsonElement value) {
        this.value = value;
    }

    /** Throws ClassCastException when this node is not an object. */
    public final NewsResult getAsObject() {
        return (NewsResult) this;
    }

    /** Throws ClassCastException when this node is not an array. */
    public final JsonNodeArray getAsArray() {
        return (JsonNodeArray) this;
    }

    /** The text of a plain value; an object, array or null throws like Gson does. */
    public String getAsString() {
        if (value == null) {
            throw new UnsupportedOperationException(getClass().getSimpleName());
        }
        return value.getAsString();
    }

    /** Compact JSON text, which JsonParsing.parse reads back. */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

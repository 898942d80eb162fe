package J4;

import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object: its members in document order. */
public final class NewsResult extends JsonNode {
    public final LinkedHashMap<String, JsonNode> members = new LinkedHashMap<>();

    public NewsResult() {
        super(null);
    }

    public final JsonNode get(String key) {
        return members.get(key);
    }

    /** The member as an object, or null when it is absent or not an object. */
    public final NewsResult getObject(String key) {
        JsonNode node = members.get(key);
        return node instanceof NewsResult ? (NewsResult) node : null;
    }

    /** The member as an array, or null when it is absent or not an array. */
    public final JsonNodeArray getArray(String key) {
        JsonNode node = members.get(key);
        return node instanceof JsonNodeArray ? (JsonNodeArray) node : null;
    }

    public final void addProperty(String key, String value) {
        members.put(key, new JsonNode(new JsonPrimitive(value)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, JsonNode> entry : members.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(new JsonPrimitive(entry.getKey())).append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}

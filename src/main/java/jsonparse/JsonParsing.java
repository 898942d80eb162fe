package jsonparse;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Map;

import J4.JsonNode;
import J4.JsonNodeArray;
import J4.NewsResult;

/** Parses JSON text with Gson into the app's JsonNode tree. */
public final class JsonParsing {
    private JsonParsing() {}

    public static JsonNode parse(String json) {
        return parse(new JsonReader(new StringReader(json)));
    }

    /** Malformed text throws Gson's JsonParseException. */
    public static JsonNode parse(JsonReader reader) {
        return toNode(JsonParser.parseReader(reader));
    }

    private static JsonNode toNode(JsonElement element) {
        if (element.isJsonObject()) {
            NewsResult object = new NewsResult();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.members.put(entry.getKey(), toNode(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonNodeArray array = new JsonNodeArray();
            for (JsonElement child : element.getAsJsonArray()) {
                array.elements.add(toNode(child));
            }
            return array;
        }
        return new JsonNode(element);
    }
}

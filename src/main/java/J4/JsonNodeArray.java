package J4;

import java.util.ArrayList;

/** A JSON array. */
public final class JsonNodeArray extends JsonNode {
    public final ArrayList<JsonNode> elements = new ArrayList<>();

    public JsonNodeArray() {
        super(null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (JsonNode element : elements) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(element);
        }
        return sb.append(']').toString();
    }
}

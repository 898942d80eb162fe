package xml;

import android.util.Xml;

import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Converts an XML document into org.json: the root element becomes the only key of json. An
 * element with neither attributes nor child elements becomes its text; otherwise it becomes an
 * object whose members are its attributes and child elements, with its own text under "content".
 * A tag repeated among siblings becomes an array, a single one stays a value. Names keep their
 * namespace prefix ("ht:picture"), CDATA counts as text, whitespace around text is dropped and
 * every value is a string. json is null when the text is not well-formed XML.
 */
public final class XmlToJsonConverter {
    public final JSONObject json;

    /**
     * kind is always 0: the default conversion.
     */
    public XmlToJsonConverter(XmlSource source, int kind) {
        JSONObject result = new JSONObject();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Names are kept as written, prefix included.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(source.xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event == XmlPullParser.START_TAG) {
                put(result, parser.getName(), readElement(parser));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        this.json = result;
    }

    /**
     * Reads the element the parser stands on, up to and including its end tag.
     */
    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            put(object, parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                put(object, parser.getName(), readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new JSONException("unclosed element");
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.put("content", content);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) throws JSONException {
        Object existing = object.opt(key);
        if (existing == null) {
            object.put(key, value);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else {
            object.put(key, new JSONArray().put(existing).put(value));
        }
    }
}

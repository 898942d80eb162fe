/*
 * Converts small RSS documents with XmlToJsonConverter and reads the resulting JSON under
 * rss.channel. The cases cover a single versus a repeated item element, an element with both an
 * attribute and text, a prefixed element name, CDATA text, and input that does not parse, for
 * which json is null.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlToJsonConverterTest {
    private static JSONObject channel(String items) throws Exception {
        // Declares the ht prefix so ht:approx_traffic is well formed; the second constructor
        // argument is 0 in every test.
        String xml = "<?xml version=\"1.0\"?><rss xmlns:ht=\"https://trends.example/ht\"><channel>" + items + "</channel></rss>";
        return new XmlToJsonConverter(new XmlSource(xml), 0).json.getJSONObject("rss").getJSONObject("channel");
    }

    @Test
    public void oneItemIsAnObjectAndRepeatedItemsAnArray() throws Exception {
        assertEquals("A", channel("<item><title>A</title></item>").getJSONObject("item").getString("title"));
        // A second item turns item into a JSONArray, where index 1 holds B.
        assertEquals("B", channel("<item><title>A</title></item><item><title>B</title></item>").getJSONArray("item").getJSONObject(1).getString("title"));
    }

    @Test
    public void attributesBesideTextGoUnderContentAndPrefixesStay() throws Exception {
        JSONObject item = channel("<item><source url=\"https://pub.example\">Pub</source>"
                + "<ht:approx_traffic>20,000+</ht:approx_traffic><title><![CDATA[Rain & wind]]></title></item>").getJSONObject("item");
        assertEquals("https://pub.example", item.getJSONObject("source").getString("url"));
        // With an attribute present the element becomes an object: attributes by name, its text
        // under "content".
        assertEquals("Pub", item.getJSONObject("source").getString("content"));
        assertEquals("20,000+", item.getString("ht:approx_traffic"));
        assertEquals("Rain & wind", item.getString("title"));
    }

    @Test
    public void malformedXmlGivesNoJson() {
        // Unclosed tags make parsing fail; json is left null and no exception leaves the
        // constructor.
        assertNull(new XmlToJsonConverter(new XmlSource("<rss><channel>"), 0).json);
    }
}

package xml;

/**
 * The XML text handed to XmlToJsonConverter.
 */
public final class XmlSource {
    public final String xml;

    public XmlSource(String xml) {
        this.xml = xml;
    }
}

package callback;

/**
 * The XML text handed to XmlToJsonConverter.
 */
public final class ResultCallback {
    public final String xml;

    public ResultCallback(String xml) {
        this.xml = xml;
    }
}

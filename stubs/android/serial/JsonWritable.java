// Stands in for the ads SDK's JSON-writable event payload.
package serial;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}

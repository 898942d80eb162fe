package jsonread;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/** Gson's streaming JSON reader under the name the list downloads use. */
public final class JsonSource extends JsonReader {
    public JsonSource(Reader in) {
        super(in);
    }
}

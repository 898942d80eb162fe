/*
 * Holds a message string that is used in two ways. As a Visitor, it stops a trie scan at the span
 * whose text equals the message. As a JsonWritable, it writes that message inside a params object.
 * toString differs from the default only for kind 6.
 */
package app.core;

import android.text.TextUtils;
import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorPayload implements Visitor, serial.JsonWritable {
    public final int kind;
    public final String message;

    public ErrorPayload(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object asSelf() {
        return this;
    }

    @Override
    public boolean matchesText(CharSequence text, int start, int end, MatchContext context) {
        // TextUtils.equals compares contents, not identity. Returning false tells matchSequence to
        // stop, while any other span returns true so scanning continues.
        boolean equal = TextUtils.equals(text.subSequence(start, end), this.message);
        if (equal) {
            // keep the two low state bits and mark the match as excluded
            context.flags = (context.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        Object source = serial.WriterState.current;
        writer.name("params").beginObject();
        // A null message still writes params, as an empty object.
        if (this.message != null) {
            writer.name("error_description").value(this.message);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return "<" + this.message + ">";
            default:
                return super.toString();
        }
    }
}

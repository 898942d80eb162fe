/*
 * Reads a whole HTTP response body into memory for the measurement code. Its isCacheable always
 * reports false.
 */
package measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpFetcher extends ServiceComponent {
    @Override
    public final boolean isCacheable() {
        return false;
    }

    public HttpFetcher(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
    }

    /**
     * Copies the input stream in 1024-byte chunks into a growing buffer until read returns 0 or
     * -1, then returns every byte. An empty body gives an empty array, and an IOException
     * propagates after the stream is closed.
     */
    public static byte[] readStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];

            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    byte[] bytes = output.toByteArray();
                    return bytes;
                }

                output.write(buffer, 0, read);
            }
        } finally {
            // The stream is null when getInputStream itself threw, and then there is nothing to
            // close.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}

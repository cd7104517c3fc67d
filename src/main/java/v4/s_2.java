package v4;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for datatransport-cct's LogResponse: the backend's answer to a log request.
 */
public abstract class s_2 {
    /**
     * Reads the JSON response; its nextRequestWaitMillis (a number or a numeric string) is
     * required.
     */
    public static s_2 a(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new m_2(Long.parseLong(jsonReader.nextString()));
                    }
                    return new m_2(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}

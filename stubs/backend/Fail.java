package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP server: an answer other than 200, thrown by a handler.
 * Its extra keys (errorCount, facilitator ...) go into the reply beside state_code and message.
 */
public class Fail extends RuntimeException {
    final int code;
    final Map<String, Object> extra = new LinkedHashMap<>();

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }

    Fail with(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}

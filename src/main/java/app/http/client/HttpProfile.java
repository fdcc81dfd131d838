/*
 * Associates each client profile with a fixed integer code from 0 to 2 and maps a code back to its
 * constant; any other code, such as 3, throws IllegalArgumentException.
 */
package app.http.client;

public enum HttpProfile {
    DEFAULT(0),
    UNSAFE_HTTPS(1),
    SAFE_HTTPS(2);

    private int type;

    private HttpProfile(int typeValue) {
        type = typeValue;
    }

    public int getTypeValue() {
        return type;
    }

    public static HttpProfile getOkHttpClientType(int type) {
        if (DEFAULT.getTypeValue() == type) {
            return DEFAULT;
        } else if (UNSAFE_HTTPS.getTypeValue() == type) {
            return UNSAFE_HTTPS;
        } else if (SAFE_HTTPS.getTypeValue() == type) {
            return SAFE_HTTPS;
        }
        throw new IllegalArgumentException("Illegal type value");
    }
}

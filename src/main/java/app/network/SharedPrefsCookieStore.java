package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * SharedPrefsCookieStore
 */
public class SharedPrefsCookieStore {
    private static final String COOKIE_STORE_TAG = "PersistentCookieStore";
    private static final String PREFS_NAME = "Cookies_Prefs";

    /**
     * Prefs map each host to a comma-joined list of cookie keys, and each cookie key to its
     * hex-encoded serialized cookie.
     */
    private final SharedPreferences prefs;

    // cookie cache
    private final HashMap<String, ConcurrentHashMap<String, Cookie>> cookieMap;

    /**
     * Construct a persistent cookie store.
     *
     * @param context Context to attach cookie store to
     */
    public SharedPrefsCookieStore(Context context) {
        // Bind to the shared preferences file
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        cookieMap = new HashMap<String, ConcurrentHashMap<String, Cookie>>();

        // Load any previously stored cookies from the shared preferences file.
        // The cookie store is held in two places (1) the in-memory cookieMap (2) the persistent SharedPrefs
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every entry is read as a host list, so cookie-blob entries are split too; their
            // pieces find no stored cookie and are skipped.
            String[] cookieNames =
                    TextUtils.split((String) entry.getValue(), ",");

            for (String name : cookieNames) {
                String encodedCookie = prefs.getString(name, null);
                if (!TextUtils.isEmpty(encodedCookie)) {
                    Cookie decodedCookie = decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        if (!cookieMap.containsKey(entry.getKey()))
                            cookieMap.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        cookieMap.get(entry.getKey()).put(name, decodedCookie);
                    }
                }
            }
        }
    }

    /**
     * Cookies are keyed by name@domain under the request host, so same name and domain replaces
     * the previous one.
     */
    public void saveCookie(HttpUrl url, Cookie cookie) {

        String name = buildCookieKey(cookie);

        // An expired cookie is removed from memory, yet its blob is still written below; any
        // other, session or persistent, is stored.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            if (cookieMap.containsKey(url.host())) {
                cookieMap.get(url.host()).remove(name);
            }
        } else {
            if (!cookieMap.containsKey(url.host())) {
                cookieMap.put(url.host(), new ConcurrentHashMap<String, Cookie>());
            }
            cookieMap.get(url.host()).put(name, cookie);
        }
        // Save cookie into persistent store
        SharedPreferences.Editor prefsWriter = prefs.edit();

        // 保存cookie
        ConcurrentHashMap<String, Cookie> hostCookies = cookieMap.get(url.host());
        prefsWriter.putString(url.host(), hostCookies == null ? "" : TextUtils.join(",", hostCookies.keySet()));
        prefsWriter.putString(name, encodeCookie(new SerializableCookie(cookie)));
        prefsWriter.apply();

    }

    public String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for(byte b : bytes) {
            // Masking with 255 gives 0..255; values below 16 get a leading zero, e.g. 10 -> "0A",
            // so each byte is two digits.
            int i = b & 255;
            if(i < 16) {
                sb.append('0');
            }

            sb.append(Integer.toHexString(i));
        }

        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Cookies are serialised to a string containing hex digits
     *
     * @param encodedCookie cookie as a hex string
     * @return the decoded cookie, or null if it cannot be read
     */
    public Cookie decodeCookie(String encodedCookie) {
        // Any read failure yields null, which the constructor skips.
        byte[] bytes = this.hexToBytes(encodedCookie);
        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookies();

        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        return cookie;
    }

    /**
     * Serialise the cookie object into a hex string
     *
     * @return - cookie encoded as a string of hex digits
     */
    public String encodeCookie(SerializableCookie cookie) {
        // Returns null on null input or a write failure; the result is upper-case hex, two
        // characters per byte.
        if (cookie == null)
            return null;

        // Use ByteArrayOutputStream as internal buffer.
        // Bytes can then be extracted by calling ByteArrayOutputStream.toByteArray()
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {

            // Serialise the object into a byte array
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }

        return bytesToHex(os.toByteArray());
    }

    /**
     * 根据url获取cookies
     */
    public List<Cookie> getCookies(HttpUrl url) {
        // Returns a new list, empty when the host has no cookies.
        ArrayList<Cookie> cookies = new ArrayList<>();
        if (cookieMap.containsKey(url.host())) {
            cookies.addAll(cookieMap.get(url.host()).values());
        }

        return cookies;
    }

    public String buildCookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public List<Cookie> getAllCookies() {
        ArrayList<Cookie> cookies = new ArrayList<>();
        for (String key : cookieMap.keySet()) {
            cookies.addAll(cookieMap.get(key).values());
        }
        return cookies;
    }

    /**
     * Expects an even length; an odd length throws on charAt(i + 1).
     */
    public byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Clears memory and prefs; always returns true.
     */
    public boolean clearAll() {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookieMap.clear();
        return true;
    }
}

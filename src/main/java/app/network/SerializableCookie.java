/*
 * Makes an OkHttp Cookie storable through Java serialization by writing its fields out by hand,
 * because both cookie fields are transient. writeObject and readObject must list the same fields
 * in the same order and with the same types. After deserialization the rebuilt cookie sits in
 * decodedCookie, and getCookies returns whichever of the two fields is set.
 */
package app.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * SerializableCookie
 */
public class SerializableCookie implements Serializable {

    /**
     * Transient and final, so on a deserialized instance it is null and only decodedCookie is
     * filled.
     */
    private transient final Cookie cookie;
    private transient Cookie decodedCookie;


    public SerializableCookie(Cookie cookie) {

        this.cookie = cookie;
    }

    /**
     * Reads in the order writeObject writes: name, value, expiry, domain and path, then the four
     * flags.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        String name = (String) inputStream.readObject();
        String value = (String)inputStream.readObject();
        long expiresAt = inputStream.readLong();
        String domain = (String) inputStream.readObject();
        String path = (String)inputStream.readObject();
        boolean secure = inputStream.readBoolean();
        boolean httpOnly = inputStream.readBoolean();
        boolean hostOnly = inputStream.readBoolean();
        boolean persistent = inputStream.readBoolean();
        Cookie.Builder builder = (new Cookie.Builder())
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain, so the rebuilt cookie matches only that exact host, as
        // the original did.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        this.decodedCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        // Dereferences cookie, so serializing an instance built with null fails with a
        // NullPointerException.
        outputStream.writeObject(this.cookie.name());
        outputStream.writeObject(this.cookie.value());
        outputStream.writeLong(this.cookie.expiresAt());
        outputStream.writeObject(this.cookie.domain());
        outputStream.writeObject(this.cookie.path());
        outputStream.writeBoolean(this.cookie.secure());
        outputStream.writeBoolean(this.cookie.httpOnly());
        outputStream.writeBoolean(this.cookie.hostOnly());
        outputStream.writeBoolean(this.cookie.persistent());
    }

    public Cookie getCookies() {
        Cookie cookie = this.cookie;
        if (this.decodedCookie != null) {
            cookie = this.decodedCookie;
        }

        return cookie;
    }
}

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
     * Fields are transient so the custom writeObject/readObject define the whole format.
     */
    private transient final Cookie cookie;
    private transient Cookie decodedCookie;


    public SerializableCookie(Cookie cookie) {

        this.cookie = cookie;
    }

    /**
     * Fields must be read in exactly the order writeObject writes them, or deserialization
     * misreads them.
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
        // The persistent flag is read only to keep the stream aligned; it is not applied to the
        // builder.
        boolean persistent = inputStream.readBoolean();
        Cookie.Builder builder = (new Cookie.Builder())
                .g(name)
                .j(value)
                .expiresAt(expiresAt);
        // hostOnly picks which domain setter is used, so the cookie keeps its host-only scope.
        builder = hostOnly ? builder.e(domain) : builder.b(domain);
        builder = builder.h(path);
        builder = secure ? builder.i() : builder;
        builder = httpOnly ? builder.f() : builder;
        this.decodedCookie = builder.a();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(this.cookie.s());
        outputStream.writeObject(this.cookie.z());
        outputStream.writeLong(this.cookie.o());
        outputStream.writeObject(this.cookie.n());
        outputStream.writeObject(this.cookie.v());
        outputStream.writeBoolean(this.cookie.x());
        outputStream.writeBoolean(this.cookie.q());
        outputStream.writeBoolean(this.cookie.p());
        outputStream.writeBoolean(this.cookie.w());
    }

    /**
     * After deserialization cookie is null, so the decoded copy is returned; when freshly built,
     * the original is.
     */
    public Cookie getCookies() {
        Cookie cookie = this.cookie;
        if (this.decodedCookie != null) {
            cookie = this.decodedCookie;
        }

        return cookie;
    }
}

package app.settings;

/**
 * Message with an int version (1) and a byte-string token (2), changed only through the builder's
 * static *Of entry points.
 */
public final class Token extends
        k.h.e.q_2<
                app.settings.Token,
                Token.TokenBuilder> implements app.settings.TokenOrBuilder {
    private Token() {
        // The token starts empty, never null, so the isEmpty checks in Y and z0 are safe.
        token_ = k.h.e.g_2.EMPTY;
    }

    public static final int VERSION_FIELD_NUMBER = 1;

    private int version_;

    private void clearVersion() {

        version_ = 0;
    }

    @Override
    public int getVersion() {
        return version_;
    }

    private void setVersionNumber(int value) {

        version_ = value;
    }

    public static final int TOKEN_FIELD_NUMBER = 2;

    private k.h.e.g_2 token_;

    @Override
    public k.h.e.g_2 getTokenBytes() {
        return token_;
    }

    private void setTokenBytes(k.h.e.g_2 value) {
        // Fails with a NullPointerException on null, so token_ never becomes null.
        value.getClass();

        token_ = value;

    }

    private void clearToken() {

        // Reset to the default instance's token, which is the empty byte string.
        token_ = app.settings.Token.getDefaultInstance().getTokenBytes();
    }

    public static app.settings.Token parseFrom(
            k.h.e.g_2 data)
            throws k.h.e.t_2 {
        return k.h.e.q_2.Q1(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Token parseFrom(
            k.h.e.g_2 data,
            k.h.e.n_2 extensionRegistry)
            throws k.h.e.t_2 {
        return k.h.e.q_2.R1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Token parseFrom(byte[] data)
            throws k.h.e.t_2 {
        return k.h.e.q_2.W1(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Token parseFrom(
            byte[] data,
            k.h.e.n_2 extensionRegistry)
            throws k.h.e.t_2 {
        return k.h.e.q_2.X1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Token parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return k.h.e.q_2.O1(
                DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseFrom(
            java.io.InputStream input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.P1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.settings.Token parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseDelimitedFrom(
            java.io.InputStream input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.V1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.settings.Token parseFrom(
            k.h.e.h_2 input)
            throws java.io.IOException {
        return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseFrom(
            k.h.e.h_2 input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TokenBuilder newBuilder() {
        return (TokenBuilder) DEFAULT_INSTANCE.J();
    }

    public static TokenBuilder newBuilder(app.settings.Token prototype) {
        // The builder starts from the default instance and copies in the fields of prototype.
        return ((TokenBuilder) DEFAULT_INSTANCE.J())
                .D1(prototype);
    }

    public static k.h.e.g0<app.settings.Token> parser() {
        return DEFAULT_INSTANCE.Z0();
    }

    // Static entry points through which the builder changes the message it wraps.
    public static void setVersionOf(app.settings.Token message, int value) {
        message.setVersionNumber(value);
    }

    public static void clearVersionOf(app.settings.Token message) {
        message.clearVersion();
    }

    public static void setTokenOf(app.settings.Token message, k.h.e.g_2 value) {
        message.setTokenBytes(value);
    }

    public static void clearTokenOf(app.settings.Token message) {
        message.clearToken();
    }

    /**
     * Builder that wraps a copy in b; z1 runs before every write so a shared message is never
     * changed.
     */
    public static final class TokenBuilder extends
            k.h.e.q_2.b<
                    app.settings.Token,
                    Token.TokenBuilder> implements app.settings.TokenOrBuilder {
        private TokenBuilder() {
            super(defaultInstance());
        }

        @Override
        public int getVersion() {
            return b.getVersion();
        }

        public TokenBuilder setVersion(int value) {
            z1();
            Token.setVersionOf(b, value);
            return this;
        }

        public TokenBuilder clearVersion() {
            z1();
            Token.clearVersionOf(b);
            return this;
        }

        @Override
        public k.h.e.g_2 getTokenBytes() {
            return b.getTokenBytes();
        }

        public TokenBuilder setToken(k.h.e.g_2 value) {
            z1();
            Token.setTokenOf(b, value);
            return this;
        }

        public TokenBuilder clearToken() {
            z1();
            Token.clearTokenOf(b);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object m1(
            k.h.e.q_2.l_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Token();
            }
            case NEW_BUILDER: {
                return new TokenBuilder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                k.h.e.q_2.n_2 visitor =
                        (k.h.e.q_2.n_2) arg0;
                Token other = (Token) arg1;
                // Each field is kept or replaced depending on whether it differs from its default
                // (0 or the empty bytes).
                version_ = visitor.l(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                token_ = visitor.v(token_ != k.h.e.g_2.EMPTY, token_,
                        other.token_ != k.h.e.g_2.EMPTY, other.token_);
                k.h.e.q_2.k_2 ins = k.h.e.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                k.h.e.h_2 input =
                        (k.h.e.h_2) arg0;
                k.h.e.n_2 extensionRegistry =
                        (k.h.e.n_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint and tag 18 is field 2 as length-delimited
                        // bytes; a later occurrence replaces an earlier one.
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                version_ = input.Y();
                                break;
                            }
                            case 18: {

                                token_ = input.v();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; a false return ends parsing.
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (k.h.e.t_2 e) {
                        // The partly parsed message travels with the wrapped exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new k.h.e.t_2(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                k.h.e.g0<app.settings.Token> currentParser =
                        PARSER;
                // Double-checked lazy creation of the shared parser under the class lock.
                if (currentParser == null) {
                    synchronized (app.settings.Token.class) {
                        currentParser = PARSER;
                        if (currentParser == null) {
                            PARSER =
                                    currentParser = new k.h.e.q_2.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return currentParser;
            }
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public void Y(k.h.e.i_2 output)
            throws java.io.IOException {

        // Default values are left out; z0 must apply the same conditions, or the computed size
        // will not match the bytes written.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (!token_.isEmpty()) {
            output.A0(2, token_);
        }
    }

    @Override
    public int z0() {
        // -1 means no size has been cached yet; later changes do not clear the cached value.
        int size = c_3;
        if (size != -1) return size;

        size = 0;
        if (version_ != 0) {
            size += k.h.e.i_2
                    .c0(1, version_);
        }
        if (!token_.isEmpty()) {
            size += k.h.e.i_2
                    .o(2, token_);
        }
        c_3 = size;
        return size;
    }

    private static final app.settings.Token DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new app.settings.Token();
        // The shared default instance is made immutable before it is published.
        DEFAULT_INSTANCE.A1();
    }

    public static app.settings.Token defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static app.settings.Token getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile k.h.e.g0<app.settings.Token> PARSER;
}

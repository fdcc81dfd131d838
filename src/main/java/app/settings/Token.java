/*
 * Holds a protobuf-lite message of two fields, an int version and a ByteString token, using
 * GeneratedMessageLite's dynamicMethod scheme for parsing, merging and default-instance lookup.
 * TokenBuilder changes fields through the public static *Of methods, which call the private
 * mutators on the builder's instance after copyOnWrite. Reading enters dynamicMethod with
 * MERGE_FROM_STREAM and fills this instance in place, while writeTo and getSerializedSize emit and
 * size the same two fields under identical default-skipping rules. DEFAULT_INSTANCE, created and
 * made immutable in the static block, is the prototype for every parseFrom overload, for
 * newBuilder and for clearToken.
 */
package app.settings;

public final class Token extends
        com.google.protobuf.GeneratedMessageLite<
                app.settings.Token,
                Token.TokenBuilder> implements app.settings.TokenOrBuilder {
    private Token() {
        // The token starts empty, never null, so the isEmpty checks in writeTo and getSerializedSize are safe.
        token_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final int VERSION_FIELD_NUMBER = 1;

    /**
     * Written with writeUInt32 and read with readUInt32, so a negative int still round-trips
     * through the same 32 bits, taking five bytes on the wire; 0 counts as unset and is never
     * written.
     */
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

    /**
     * Besides the constructor's EMPTY, setTokenBytes rejects null and clearToken restores EMPTY,
     * so token_ is never null.
     */
    private com.google.protobuf.ByteString token_;

    @Override
    public com.google.protobuf.ByteString getTokenBytes() {
        return token_;
    }

    private void setTokenBytes(com.google.protobuf.ByteString value) {
        // getClass() on null throws NullPointerException before token_ changes; clearToken is the
        // way to reset it.
        value.getClass();

        token_ = value;

    }

    private void clearToken() {

        // DEFAULT_INSTANCE comes from the private constructor, so this restores ByteString.EMPTY,
        // the same object VISIT treats as unset.
        token_ = app.settings.Token.getDefaultInstance().getTokenBytes();
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the matching GeneratedMessageLite static,
     * which uses it as the prototype for the new Token; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static app.settings.Token parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Token parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Token parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Token parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Token parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, as writeDelimitedTo produces, so
     * several Tokens can follow one another in a single stream.
     */
    public static app.settings.Token parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.settings.Token parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Token parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TokenBuilder newBuilder() {
        // newBuilder(prototype) merges prototype into a fresh builder through the VISIT case
        // below, so only its non-default fields are carried over; for a Token these are all its
        // fields that differ from the defaults.
        return (TokenBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static TokenBuilder newBuilder(app.settings.Token prototype) {
        return ((TokenBuilder) DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
    }

    public static com.google.protobuf.Parser<app.settings.Token> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static entry points through which the builder changes the message it wraps.
    public static void setVersionOf(app.settings.Token message, int value) {
        // Changes message in place with no copy; TokenBuilder's setters call copyOnWrite before
        // each of these.
        message.setVersionNumber(value);
    }

    public static void clearVersionOf(app.settings.Token message) {
        message.clearVersion();
    }

    public static void setTokenOf(app.settings.Token message, com.google.protobuf.ByteString value) {
        message.setTokenBytes(value);
    }

    public static void clearTokenOf(app.settings.Token message) {
        message.clearToken();
    }

    /**
     * Builder that wraps a copy in instance; copyOnWrite runs before every write so a shared message is never
     * changed.
     */
    public static final class TokenBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    app.settings.Token,
                    Token.TokenBuilder> implements app.settings.TokenOrBuilder {
        private TokenBuilder() {
            // Passes DEFAULT_INSTANCE to the base Builder; getters read version 0 and an empty
            // token until a setter runs.
            super(defaultInstance());
        }

        @Override
        public int getVersion() {
            return instance.getVersion();
        }

        /**
         * Returns this so calls chain, e.g.
         * Token.newBuilder().setVersion(2).setToken(bytes).build().
         */
        public TokenBuilder setVersion(int value) {
            copyOnWrite();
            Token.setVersionOf(instance, value);
            return this;
        }

        public TokenBuilder clearVersion() {
            copyOnWrite();
            Token.clearVersionOf(instance);
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getTokenBytes() {
            return instance.getTokenBytes();
        }

        public TokenBuilder setToken(com.google.protobuf.ByteString value) {
            copyOnWrite();
            Token.setTokenOf(instance, value);
            return this;
        }

        public TokenBuilder clearToken() {
            copyOnWrite();
            Token.clearTokenOf(instance);
            return this;
        }
    }

    /**
     * Dispatches on the requested operation: fresh instances and builders, visitor merging, stream
     * reading, the default instance and the shared parser. Any other value reaches the default
     * branch and ends in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
            // With the merge visitor, visitInt keeps other's version when it is non-zero, and
            // visitByteString keeps other's token when it is not the EMPTY object. Presence is
            // tested by reference, so a zero-length ByteString other than EMPTY still counts as
            // set and overwrites.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Token other = (Token) arg1;
                version_ = visitor.visitInt(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                token_ = visitor.visitByteString(token_ != com.google.protobuf.ByteString.EMPTY, token_,
                        other.token_ != com.google.protobuf.ByteString.EMPTY, other.token_);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor ins = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tags until readTag returns 0 at end of input or skipField refuses a tag; each
            // recognised field overwrites the current value, so a field sent twice keeps the last
            // one.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is the field number shifted left by three, OR'd with the wire
                        // type: 8 is field 1 as a varint, and 18 = 2 << 3 | 2 is field 2,
                        // length-delimited.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                version_ = input.readUInt32();
                                break;
                            }
                            case 18: {

                                token_ = input.readBytes();
                                break;
                            }
                            // Unknown fields are skipped rather than rejected; skipField returns
                            // false on an end-group tag, which also stops the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the error, marked with
                        // this partly filled Token, is rethrown inside a RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message text, so both branches wrap the same exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // MERGE_FROM_STREAM falls through to here once its loop ends and returns
                // DEFAULT_INSTANCE; the parsed data lives in this instance, not in the return
                // value.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: PARSER is read once without a lock and again under the
                // class lock, so racing threads share one DefaultInstanceBasedParser.
                com.google.protobuf.Parser<app.settings.Token> currentParser =
                        PARSER;
                if (currentParser == null) {
                    synchronized (app.settings.Token.class) {
                        currentParser = PARSER;
                        if (currentParser == null) {
                            PARSER =
                                    currentParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {

        // Default values are left out; getSerializedSize must apply the same conditions, or the computed size
        // will not match the bytes written.
        if (version_ != 0) {
            // Field 1 goes out as a tag byte 0x08 followed by the varint, e.g. version 150 becomes
            // 0x08 0x96 0x01.
            output.writeUInt32(1, version_);
        }
        if (!token_.isEmpty()) {
            output.writeBytes(2, token_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until a size is stored; after that the stored size is
        // returned without looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: version 5 and a 3-byte token give 2 + (1 + 1 + 3) = 7. That is a tag byte and a
        // value byte for field 1, then a tag, a length and the data for field 2; an all-default
        // Token sizes to 0.
        if (version_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, version_);
        }
        if (!token_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, token_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final app.settings.Token DEFAULT_INSTANCE;

    static {
        // A static initializer runs before any static method here, so DEFAULT_INSTANCE is built
        // and frozen by makeImmutable before builders or parsers use it as a prototype.
        DEFAULT_INSTANCE = new app.settings.Token();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * defaultInstance and getDefaultInstance return the same object; TokenBuilder's constructor
     * uses the former.
     */
    public static app.settings.Token defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static app.settings.Token getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a parser stored inside the lock in GET_PARSER is visible to threads that read
     * PARSER without taking the lock.
     */
    private static volatile com.google.protobuf.Parser<app.settings.Token> PARSER;
}

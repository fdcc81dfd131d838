/*
 * Defines a protobuf-lite message with one unsigned 32-bit field, version, at field 1. The Builder
 * changes a wrapped instance through the private setters, and writeTo and getSerializedSize encode
 * the field only when it is nonzero. The static parse methods, newBuilder and the lazily created
 * parser all start from the immutable DEFAULT_INSTANCE. dynamicMethod is the entry the protobuf
 * runtime calls for new instances, builders, field merges and stream parsing.
 */
package app.settings;

public final class Version extends
        com.google.protobuf.GeneratedMessageLite<
                Version, Version.Builder> implements
        VersionOrBuilder {
    /**
     * No field needs initialising: version_ starts at 0, which the encoder treats as unset.
     */
    private Version() {
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * @return The version.
     */
    @Override
    public int getVersion() {
        return version_;
    }
    /**
     * @param value The version to set.
     */
    private void setVersion(int value) {

        version_ = value;
    }
    private void resetVersion() {

        version_ = 0;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // writeUInt32 writes tag byte 8 followed by the varint value. Zero is skipped, so an unset
        // or reset Version serializes to zero bytes.
        if (version_ != 0) {
            output.writeUInt32(1, version_);
        }
    }

    @Override
    public int getSerializedSize() {
        // cached serialized size, -1 until computed
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Mirrors writeTo. For version 5, computeUInt32Size(1, 5) = 1 tag byte + 1 value byte = 2;
        // for 300 it is 1 + 2 = 3, because values of 128 and above need a second varint byte.
        size = 0;
        if (version_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, version_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every overload hands DEFAULT_INSTANCE to GeneratedMessageLite.parseFrom or
     * parseDelimitedFrom. The delimited forms read a varint length prefix first, so several
     * Version messages can be read in sequence from one stream.
     */
    public static Version parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Version parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Version parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Version parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Version parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Version parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Version parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance yields a Builder with version 0. The prototype overload
     * then merges in prototype's version when it is nonzero.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Version prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    /**
     * Mutable companion of Version. Each mutator calls copyOnWrite before touching the wrapped message instance.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Version, Builder> implements
            VersionOrBuilder {
        // Construct using app.settings.Version.newBuilder()
        private Builder() {
            // Begins wrapping DEFAULT_INSTANCE; because mutators copy first, the immutable shared
            // default is never changed through a builder.
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            // Reads go straight to instance without copyOnWrite, since reading does not modify the
            // wrapped message.
            return instance.getVersion();
        }
        /**
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            copyOnWrite();
            instance.resetVersion();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Only the listed MethodToInvoke values are handled; anything else reaches the
        // UnsupportedOperationException after the switch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Version();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // The visitor picks the resulting version from both values and their presence, where
            // presence means nonzero. The result is stored back into this message.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Version other = (Version) arg1;
                version_ = visitor.visitInt(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Tag 8 is field 1 with varint wire type, (1 << 3) | 0. readUInt32 replaces any
            // earlier value, so if field 1 appears twice the last one wins. Other tags are handed
            // to skipField.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // reads fields until tag 0 or a field that cannot be skipped
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                version_ = input.readUInt32();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // An InvalidProtocolBufferException is given this partly read message and
                        // rethrown unchecked. Any other IOException is first rebuilt as one from
                        // its message text.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Also reached by fall-through after the stream loop, so a stream merge answers
                // with DEFAULT_INSTANCE while the parsed fields stay in this.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the volatile PARSER is read without locking, then
                // re-read under the Version.class lock before one DefaultInstanceBasedParser is
                // stored and shared by all callers.
                com.google.protobuf.Parser<Version> parser = PARSER;
                if (parser == null) {
                    synchronized (Version.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<Version>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Version DEFAULT_INSTANCE;
    static {
        // makeImmutable marks the shared default as frozen before any parse or builder uses it as
        // a prototype.
        Version defaultInstance = new Version();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static Version getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Version> PARSER;

    public static com.google.protobuf.Parser<Version> parser() {
        // Delegates to getParserForType on the default instance rather than reading PARSER
        // directly.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

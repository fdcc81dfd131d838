/*
 * Defines a protobuf-lite message with an int at field 1, an Envelope2 at field 2, and a byte
 * string at field 3 read through getPayload. Field 2 is stored in options_ but read through
 * hasHeader and getHeader. Its Builder forwards each change to private methods on the wrapped
 * message. The static parse methods, the builder factories and the parser all start from
 * DEFAULT_INSTANCE. writeTo and z0 skip the same default-valued fields, and dynamicMethod serves
 * the runtime's requests for instances, builders, merges and the shared parser.
 */
package app.settings;

public final class Setting extends
        com.google.protobuf.GeneratedMessageLite<
                Setting, Setting.Builder> implements
        RequestOrBuilder {
    /**
     * value_ begins as ByteString.EMPTY so the isEmpty() checks in writeTo and z0 never meet null.
     * A null options_ and a zero version_ both mean unset.
     */
    private Setting() {
        value_ = com.google.protobuf.ByteString.EMPTY;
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

    public static final int OPTIONS_FIELD_NUMBER = 2;
    /**
     * The setters and merge use the Options names while the read accessors use Header, but all of
     * them address this one field. Null marks the field as absent.
     */
    private Envelope2 options_;
    /**
     * @return Whether the options field is set.
     */
    @Override
    public boolean hasHeader() {
        return options_ != null;
    }
    /**
     * @return The options.
     */
    @Override
    public Envelope2 getHeader() {
        // Falls back to Envelope2.defaultInstance() when unset, so callers get an object even when
        // hasHeader is false.
        return options_ == null ? Envelope2.defaultInstance() : options_;
    }
    private void setOptions(Envelope2 value) {
        // Triggers a NullPointerException for a null argument before assigning, so only
        // resetOptions can clear the field.
        value.getClass();
        options_ = value;

    }
    private void setOptions(Envelope2.EnvelopeBuilder builderForValue) {
        options_ = builderForValue.build();

    }
    /**
     * An existing, non-default options_ is copied into a builder by Envelope2.newBuilderFrom, and
     * value is merged on top. If options_ is null or the shared default, value is taken as it is.
     */
    private void mergeOptions(Envelope2 value) {
        if (options_ != null &&
                options_ != Envelope2.defaultInstance()) {
            options_ =
                    Envelope2.newBuilderFrom(options_).mergeFrom(value).E0();
        } else {
            options_ = value;
        }

    }
    private void resetOptions() {
        options_ = null;
    }

    public static final int VALUE_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString value_;
    /**
     * @return The value.
     */
    @Override
    public com.google.protobuf.ByteString getPayload() {
        return value_;
    }
    /**
     * @param value The value to set.
     */
    private void setValue(com.google.protobuf.ByteString value) {
        value.getClass();

        value_ = value;
    }
    private void resetValue() {

        // Uses this class's getDefaultInstance(), whose payload is the ByteString.EMPTY set by the
        // constructor. A cleared payload therefore counts as empty and is not written.
        value_ = getDefaultInstance().getPayload();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Writes fields 1, 2 and 3 in that order and leaves out each one at its default, so a
        // Setting with nothing set encodes to zero bytes.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (options_ != null) {
            output.S0(2, getHeader());
        }
        if (!value_.isEmpty()) {
            output.writeBytes(3, value_);
        }
    }

    @Override
    public int z0() {
        // cached serialized size, -1 until computed
        int size = c_3;
        if (size != -1) {
            return size;
        }

        // Applies the guards from writeTo so the sum equals what is written. A 200-byte payload
        // alone gives computeBytesSize(3, value_) = 1 tag byte + 2 length bytes (200 needs two
        // varint bytes) + 200 = 203.
        size = 0;
        if (version_ != 0) {
            size += com.google.protobuf.CodedOutputStream.c0(1, version_);
        }
        if (options_ != null) {
            size += com.google.protobuf.CodedOutputStream.L(2, getHeader());
        }
        if (!value_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, value_);
        }
        c_3 = size;
        return size;
    }

    /**
     * All the parse overloads below hand DEFAULT_INSTANCE to a static GeneratedMessageLite helper
     * as the prototype. They vary only in the input type and in whether an extension registry is
     * given.
     */
    public static Setting parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.Q1(DEFAULT_INSTANCE, data);
    }
    public static Setting parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.R1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Setting parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.W1(DEFAULT_INSTANCE, data);
    }
    public static Setting parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.X1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Setting parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.U1(DEFAULT_INSTANCE, input);
    }
    public static Setting parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.V1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Setting parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.O1(DEFAULT_INSTANCE, input);
    }
    public static Setting parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.P1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Setting parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.S1(DEFAULT_INSTANCE, input);
    }
    public static Setting parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.J();
    }
    /**
     * Merges prototype into a fresh builder from the default instance, so the new builder begins
     * with every field prototype has set.
     */
    public static Builder newBuilder(Setting prototype) {
        return (Builder) DEFAULT_INSTANCE.J()
                .mergeFrom(prototype);
    }

    /**
     * Getters read through to the message in b. Every mutator calls z1() first, then the private
     * setter, reset or merge on b, and returns this.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Setting, Builder> implements
            RequestOrBuilder {
        // Construct using app.settings.Setting.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            return b.getVersion();
        }
        /**
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            z1();
            b.setVersion(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            z1();
            b.resetVersion();
            return this;
        }

        /**
         * @return Whether the options field is set.
         */
        @Override
        public boolean hasHeader() {
            return b.hasHeader();
        }
        /**
         * @return The options.
         */
        @Override
        public Envelope2 getHeader() {
            return b.getHeader();
        }
        public Builder setOptions(Envelope2 value) {
            z1();
            b.setOptions(value);
            return this;
        }
        public Builder setOptions(
                Envelope2.EnvelopeBuilder builderForValue) {
            z1();
            b.setOptions(builderForValue);
            return this;
        }
        /**
         * Goes through mergeOptions, so an options value that is already set is combined with
         * value rather than overwritten.
         */
        public Builder mergeOptions(Envelope2 value) {
            z1();
            b.mergeOptions(value);
            return this;
        }
        public Builder clearOptions() {
            z1();
            b.resetOptions();
            return this;
        }

        /**
         * @return The value.
         */
        @Override
        public com.google.protobuf.ByteString getPayload() {
            return b.getPayload();
        }
        /**
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public Builder setValue(com.google.protobuf.ByteString value) {
            z1();
            b.setValue(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearValue() {
            z1();
            b.resetValue();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Each supported MethodToInvoke returns from its case; any other value falls out of the
        // switch into UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Setting();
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
            // The visitor receives every field with presence flags for both messages: nonzero for
            // version_, and a reference comparison with ByteString.EMPTY for value_. Its results
            // are written back into this instance.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Setting other = (Setting) arg1;
                version_ = visitor.visitInt(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                options_ = visitor.visitMessage(options_, other.options_);
                value_ = visitor.visitByteString(
                        value_ != com.google.protobuf.ByteString.EMPTY, value_,
                        other.value_ != com.google.protobuf.ByteString.EMPTY, other.value_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Tags 8, 18 and 26 select fields 1, 2 and 3, each tag being field number << 3 | wire
            // type; for example, (3 << 3) | 2 = 26 for the length-delimited payload. arg1 is the
            // registry passed on when reading the nested Envelope2.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // reads fields until tag 0 or a field that cannot be skipped
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                version_ = input.Y();
                                break;
                            // A second field-2 occurrence in the same input is merged into a
                            // builder taken from the first one instead of replacing it, matching
                            // how mergeOptions treats an existing value.
                            case 18: {
                                Envelope2.EnvelopeBuilder subBuilder = null;
                                if (options_ != null) {
                                    subBuilder = (Envelope2.EnvelopeBuilder) options_.J();
                                }
                                options_ = input.readMessage(Envelope2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(options_);
                                    options_ = subBuilder.E0();
                                }
                                break;
                            }
                            case 26:
                                value_ = input.v();
                                break;
                            default:
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Failures leave as an unchecked RuntimeException whose cause is an
                        // InvalidProtocolBufferException tagged with this half-read message. When
                        // the failure was some other IOException, that cause is built from its
                        // message text.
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
                // Entered by explicit request and also when the stream loop ends, so
                // MERGE_FROM_STREAM returns the shared default instead of this.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is checked without a lock first and again under the
                // Setting.class lock. Only one DefaultInstanceBasedParser is ever stored, even
                // when threads race here.
                com.google.protobuf.Parser<Setting> parser = PARSER;
                if (parser == null) {
                    synchronized (Setting.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<Setting>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Setting DEFAULT_INSTANCE;
    static {
        // Built once during class initialisation, and A1() is called after the field is assigned.
        // Builders, parse methods and parser() all start from this instance.
        Setting defaultInstance = new Setting();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.A1();
    }

    public static Setting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Setting> PARSER;

    public static com.google.protobuf.Parser<Setting> parser() {
        return DEFAULT_INSTANCE.Z0();
    }
}

/*
 * Holds a protobuf-lite message with three fields: an int at field 1, a nested Params at field 2,
 * and a byte string at field 3 that is read through getPayload. The nested Builder forwards each
 * change to a private setter on the message it wraps. The static parseFrom overloads, newBuilder
 * and the parser all start from the shared DEFAULT_INSTANCE. writeTo and z0 skip the same
 * default-valued fields, so the cached size matches the bytes written. dynamicMethod is the single
 * entry the runtime uses to create instances, builders and the lazily made parser, and to merge
 * from another message or a stream.
 */
package app.settings;

public final class Envelope extends
        com.google.protobuf.GeneratedMessageLite<
                Envelope, Envelope.Builder> implements
        LegacyEnvelopeOrBuilder {
    /**
     * Starting value_ at ByteString.EMPTY rather than null lets getPayload, writeTo and z0 call
     * isEmpty() without a null check. version_ and params_ keep the Java defaults 0 and null, and
     * both count as unset.
     */
    private Envelope() {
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

    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent, and hasParams tests exactly that. getParams substitutes
     * Params.getDefaultInstance() so readers never receive null.
     */
    private Params params_;
    /**
     * @return Whether the params field is set.
     */
    @Override
    public boolean hasParams() {
        return params_ != null;
    }
    /**
     * @return The params.
     */
    @Override
    public Params getParams() {
        return params_ == null ? Params.getDefaultInstance() : params_;
    }
    private void setParams(Params value) {
        // getClass() throws NullPointerException on a null argument before the assignment, so
        // params_ can become null only through resetParams.
        value.getClass();
        params_ = value;

    }
    private void setParams(Params.Builder builderForValue) {
        params_ = builderForValue.build();

    }
    /**
     * Merges value into an existing non-default params_ through a Params builder seeded with the
     * current message, and stores the merged result. When params_ is null or the shared default
     * there is nothing to keep, so value replaces it outright.
     */
    private void mergeParams(Params value) {
        if (params_ != null &&
                params_ != Params.getDefaultInstance()) {
            params_ =
                    Params.newBuilder(params_).mergeFrom(value).E0();
        } else {
            params_ = value;
        }

    }
    private void resetParams() {
        params_ = null;
    }

    public static final int VALUE_FIELD_NUMBER = 3;
    /**
     * Field 3 is never null once constructed: the constructor and resetValue both assign a
     * ByteString, and setValue rejects null.
     */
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

        // Copies the default instance's payload, which that instance's constructor set to
        // ByteString.EMPTY, so a reset payload is left out by writeTo.
        value_ = defaultInstance().getPayload();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fields go out in ascending number order, and each is skipped at its default: version 0,
        // params null, or a payload of length zero. A message with all three unset therefore
        // writes nothing.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (params_ != null) {
            output.S0(2, getParams());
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

        // Recomputes using the same three guards as writeTo, so the cached total matches what is
        // emitted. For a 10-byte payload alone, computeBytesSize(3, value_) gives 1 tag byte + 1
        // length byte + 10 = 12.
        size = 0;
        if (version_ != 0) {
            size += com.google.protobuf.CodedOutputStream.c0(1, version_);
        }
        if (params_ != null) {
            size += com.google.protobuf.CodedOutputStream.L(2, getParams());
        }
        if (!value_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, value_);
        }
        c_3 = size;
        return size;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE as the prototype to a
     * static GeneratedMessageLite helper. The overloads differ only in input source (ByteString,
     * byte array, InputStream, CodedInputStream) and in whether an ExtensionRegistryLite is
     * supplied.
     */
    public static Envelope parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.Q1(DEFAULT_INSTANCE, data);
    }
    public static Envelope parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.R1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Envelope parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.W1(DEFAULT_INSTANCE, data);
    }
    public static Envelope parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.X1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Envelope parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.U1(DEFAULT_INSTANCE, input);
    }
    public static Envelope parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.V1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Envelope parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.O1(DEFAULT_INSTANCE, input);
    }
    public static Envelope parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.P1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Envelope parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.S1(DEFAULT_INSTANCE, input);
    }
    public static Envelope parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.J();
    }
    /**
     * Takes the builder that J() returns for the default instance and merges prototype into it, so
     * the set fields of prototype are carried over.
     */
    public static Builder newBuilder(Envelope prototype) {
        return (Builder) DEFAULT_INSTANCE.J()
                .mergeFrom(prototype);
    }

    /**
     * Reads delegate straight to the message held in b. Each mutator calls z1() before the
     * matching private method on b, then returns this so calls can be chained.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Envelope, Builder> implements
            LegacyEnvelopeOrBuilder {
        // Construct using app.settings.Envelope.newBuilder()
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
         * @return Whether the params field is set.
         */
        @Override
        public boolean hasParams() {
            return b.hasParams();
        }
        /**
         * @return The params.
         */
        @Override
        public Params getParams() {
            return b.getParams();
        }
        public Builder setParams(Params value) {
            z1();
            b.setParams(value);
            return this;
        }
        public Builder setParams(
                Params.Builder builderForValue) {
            z1();
            b.setParams(builderForValue);
            return this;
        }
        public Builder mergeParams(Params value) {
            z1();
            b.mergeParams(value);
            return this;
        }
        public Builder clearParams() {
            z1();
            b.resetParams();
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
    /**
     * Dispatches on the MethodToInvoke the runtime requests. A value with no case here reaches the
     * UnsupportedOperationException after the switch.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Envelope();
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
            // Hands each field to the visitor together with presence flags for this and other:
            // nonzero for the int, and a reference test against ByteString.EMPTY for the payload.
            // The returned values replace this message's fields.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Envelope other = (Envelope) arg1;
                version_ = visitor.visitInt(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                params_ = visitor.visitMessage(params_, other.params_);
                value_ = visitor.visitByteString(
                        value_ != com.google.protobuf.ByteString.EMPTY, value_,
                        other.value_ != com.google.protobuf.ByteString.EMPTY, other.value_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tagged fields into this instance in place. Tags follow the protobuf rule field
            // number << 3 | wire type: 8 is field 1 as a varint, while 18 = 2 << 3 | 2 and 26 = 3
            // << 3 | 2 are the length-delimited fields 2 and 3.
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
                            // When params_ already holds a message, the newly read one is merged
                            // into a builder taken from the old one. Two field-2 entries in one
                            // input therefore combine, instead of the later one simply replacing
                            // the earlier.
                            case 18: {
                                Params.Builder subBuilder = null;
                                if (params_ != null) {
                                    subBuilder = (Params.Builder) params_.J();
                                }
                                params_ = input.readMessage(Params.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(params_);
                                    params_ = subBuilder.E0();
                                }
                                break;
                            }
                            case 26:
                                value_ = input.v();
                                break;
                            // Unknown tags are passed to g0, and a false result ends the loop,
                            // just as tag 0 does above.
                            default:
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors escape as a RuntimeException that wraps an
                        // InvalidProtocolBufferException carrying this partly filled message.
                        // Other IOExceptions are first converted into one, keeping only their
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
                // Reached both on request and by fall-through once the stream loop ends, so a
                // stream merge returns DEFAULT_INSTANCE rather than this.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once without a lock, and
                // only if it is null is it read again under the class lock before one
                // DefaultInstanceBasedParser is created and published. Concurrent callers
                // therefore share a single parser.
                com.google.protobuf.Parser<Envelope> parser = PARSER;
                if (parser == null) {
                    synchronized (Envelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<Envelope>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Envelope DEFAULT_INSTANCE;
    static {
        // Created once at class load, with A1() called after assignment. The parse methods,
        // builders and parser in this class all start from this one object.
        Envelope defaultInstance = new Envelope();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.A1();
    }

    public static Envelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Envelope> PARSER;

    public static com.google.protobuf.Parser<Envelope> parser() {
        return DEFAULT_INSTANCE.Z0();
    }
}

/*
 * Holds a four-field message: an int version, a MediaDescriptor params that is null when unset,
 * and two k.h.e.g_2 values, signature and payload. It plugs into the k.h.e.q_2 base class for
 * parsing, building and output. The private mutators are reached through the public static *Of
 * methods, which EnvelopeBuilder calls on its wrapped message b after calling z1(). Reading a
 * stream enters m1 with MERGE_FROM_STREAM and fills this instance in place, while Y writes and z0
 * sizes the fields under the same default-skipping conditions. DEFAULT_INSTANCE, built once in the
 * static block, is the prototype for every parse and newBuilder call and the source of the cleared
 * signature and payload.
 */
package app.settings;

public final class Envelope2 extends
        k.h.e.q_2<
                app.settings.Envelope2,
                Envelope2.EnvelopeBuilder> implements app.settings.EnvelopeOrBuilder {
    /**
     * Both g_2 fields start at g_2.EMPTY rather than null, because Y and z0 call isEmpty() on them
     * and VISIT compares them with EMPTY. DEFAULT_INSTANCE comes from this constructor, so
     * clearSignature and clearPayload reset to EMPTY as well.
     */
    private Envelope2() {
        signature_ = k.h.e.g_2.EMPTY;
        payload_ = k.h.e.g_2.EMPTY;
    }

    public static final int VERSION_FIELD_NUMBER = 1;

    /**
     * 0 counts as unset: Y and z0 skip it and VISIT reports it as absent, so a version of 0 never
     * reaches the output and a reader sees it only as the default.
     */
    private int version_;

    private void clearVersion() {

        version_ = 0;
    }

    @Override
    public int getVersion() {
        return version_;
    }

    /**
     * Accepts any int, negatives included; the only value this class treats specially is 0, which
     * output skips.
     */
    private void setVersionNumber(int value) {

        version_ = value;
    }

    public static final int PARAMS_FIELD_NUMBER = 2;

    /**
     * null means unset; hasParams tests exactly this, and Y and z0 include field 2 only when it is
     * non-null.
     */
    private app.settings.MediaDescriptor params_;

    private void clearParams() {
        params_ = null;
    }

    @Override
    public boolean hasParams() {
        return params_ != null;
    }

    @Override
    public app.settings.MediaDescriptor getParams() {
        // An unset field yields MediaDescriptor.defaultInstanceForBuilder() instead of null, so a
        // caller cannot tell set from unset through getParams; hasParams makes that distinction.
        return params_ == null ? app.settings.MediaDescriptor.defaultInstanceForBuilder() : params_;
    }

    private void setParamsValue(
            app.settings.MediaDescriptor value) {
        // Calling getClass() on null throws NullPointerException, so a null value is rejected
        // before params_ changes; clearParams is the way to unset the field.
        value.getClass();
        params_ = value;

    }

    private void setParamsBuilder(
            app.settings.MediaDescriptor.Builder builderForValue) {
        // Stores the result of build() as it stands at this call.
        params_ = builderForValue.build();

    }

    /**
     * When params_ holds a value other than the defaultInstanceForBuilder() object (compared by
     * reference), value is fed to a builder seeded with params_ and the built result is kept. When
     * params_ is null or that default object, value replaces it outright with no builder involved.
     */
    private void mergeParams(app.settings.MediaDescriptor value) {
        if (params_ != null &&
                params_ != app.settings.MediaDescriptor.defaultInstanceForBuilder()) {
            params_ = app.settings.MediaDescriptor.newBuilder(params_).D1(value).E0();
        } else {
            params_ = value;
        }

    }

    public static final int SIGNATURE_FIELD_NUMBER = 3;

    private k.h.e.g_2 signature_;

    @Override
    public k.h.e.g_2 getSignature() {
        return signature_;
    }

    private void setSignatureBytes(k.h.e.g_2 value) {
        // As with params, getClass() throws on null, so signature_ stays non-null for the
        // isEmpty() calls in Y and z0.
        value.getClass();

        signature_ = value;

    }

    private void clearSignature() {

        // Uses the default instance's signature, which the private constructor set to g_2.EMPTY,
        // so a cleared field matches a newly constructed message.
        signature_ = getDefaultInstance().getSignature();
    }

    public static final int PAYLOAD_FIELD_NUMBER = 4;

    private k.h.e.g_2 payload_;

    @Override
    public k.h.e.g_2 getPayload() {
        return payload_;
    }

    private void setPayloadBytes(k.h.e.g_2 value) {
        // Same null rejection as setSignatureBytes; payload_ has to stay non-null for Y and z0.
        value.getClass();

        payload_ = value;

    }

    private void clearPayload() {

        payload_ = getDefaultInstance().getPayload();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE, its input and any
     * extension registry to a static q_2 helper chosen by input type. It declares the exception
     * that helper can throw, and none of these overloads touches the fields directly.
     */
    public static app.settings.Envelope2 parseFrom(
            k.h.e.g_2 data)
            throws k.h.e.t_2 {
        return k.h.e.q_2.Q1(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Envelope2 parseFrom(
            k.h.e.g_2 data,
            k.h.e.n_2 extensionRegistry)
            throws k.h.e.t_2 {
        return k.h.e.q_2.R1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Envelope2 parseFrom(byte[] data)
            throws k.h.e.t_2 {
        return k.h.e.q_2.W1(
                DEFAULT_INSTANCE, data);
    }

    public static app.settings.Envelope2 parseFrom(
            byte[] data,
            k.h.e.n_2 extensionRegistry)
            throws k.h.e.t_2 {
        return k.h.e.q_2.X1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.settings.Envelope2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return k.h.e.q_2.U1(
                DEFAULT_INSTANCE, input);
    }

    public static app.settings.Envelope2 parseFrom(
            java.io.InputStream input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.V1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.settings.Envelope2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Envelope2 parseDelimitedFrom(
            java.io.InputStream input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.P1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.settings.Envelope2 parseFrom(
            k.h.e.h_2 input)
            throws java.io.IOException {
        return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
    }

    public static app.settings.Envelope2 parseFrom(
            k.h.e.h_2 input,
            k.h.e.n_2 extensionRegistry)
            throws java.io.IOException {
        return k.h.e.q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EnvelopeBuilder newBuilder() {
        // Both forms start from DEFAULT_INSTANCE.J() cast to EnvelopeBuilder, and the cast throws
        // ClassCastException if J() returns anything else; the second form then passes prototype
        // to D1 on that builder.
        return (EnvelopeBuilder) DEFAULT_INSTANCE.J();
    }

    public static EnvelopeBuilder newBuilder(app.settings.Envelope2 prototype) {
        return ((EnvelopeBuilder) DEFAULT_INSTANCE.J())
                .D1(prototype);
    }

    public static k.h.e.g0<app.settings.Envelope2> parser() {
        return DEFAULT_INSTANCE.Z0();
    }

    // Static entry points through which the builder changes the message it wraps.
    public static void setVersionOf(app.settings.Envelope2 message, int value) {
        // Changes message in place with no copy; EnvelopeBuilder calls z1() before each of these,
        // and any other caller gets no such step.
        message.setVersionNumber(value);
    }

    public static void clearPayloadOf(app.settings.Envelope2 message) {
        message.clearPayload();
    }

    public static void clearVersionOf(app.settings.Envelope2 message) {
        message.clearVersion();
    }

    public static void setParamsOf(app.settings.Envelope2 message, app.settings.MediaDescriptor value) {
        message.setParamsValue(value);
    }

    public static void setParamsBuilderOf(app.settings.Envelope2 message,
            app.settings.MediaDescriptor.Builder builderForValue) {
        message.setParamsBuilder(builderForValue);
    }

    public static void mergeParamsOf(app.settings.Envelope2 message, app.settings.MediaDescriptor value) {
        message.mergeParams(value);
    }

    public static void clearParamsOf(app.settings.Envelope2 message) {
        message.clearParams();
    }

    public static void setSignatureOf(app.settings.Envelope2 message, k.h.e.g_2 value) {
        message.setSignatureBytes(value);
    }

    public static void clearSignatureOf(app.settings.Envelope2 message) {
        message.clearSignature();
    }

    public static void setPayloadOf(app.settings.Envelope2 message, k.h.e.g_2 value) {
        message.setPayloadBytes(value);
    }

    /**
     * Getters read straight from b. Every mutator calls z1() before the matching Envelope2 static
     * entry point and returns this, so calls chain, e.g. newBuilder().setVersion(2).clearParams().
     * A new mutator should keep z1() first, like the existing ones.
     */
    public static final class EnvelopeBuilder extends
            k.h.e.q_2.b<
                    app.settings.Envelope2,
                    Envelope2.EnvelopeBuilder> implements app.settings.EnvelopeOrBuilder {
        private EnvelopeBuilder() {
            super(defaultInstance());
        }

        @Override
        public int getVersion() {
            return b.getVersion();
        }

        public EnvelopeBuilder setVersion(int value) {
            z1();
            Envelope2.setVersionOf(b, value);
            return this;
        }

        public EnvelopeBuilder clearVersion() {
            z1();
            Envelope2.clearVersionOf(b);
            return this;
        }

        @Override
        public boolean hasParams() {
            return b.hasParams();
        }

        @Override
        public MediaDescriptor getParams() {
            return b.getParams();
        }

        /**
         * A null value throws NullPointerException from Envelope2's setParamsValue, after z1() has
         * already run.
         */
        public EnvelopeBuilder setParamsValue(MediaDescriptor value) {
            z1();
            Envelope2.setParamsOf(b, value);
            return this;
        }

        public EnvelopeBuilder setParamsBuilder(
                MediaDescriptor.Builder builderForValue) {
            z1();
            Envelope2.setParamsBuilderOf(b, builderForValue);
            return this;
        }

        public EnvelopeBuilder mergeParams(MediaDescriptor value) {
            z1();
            Envelope2.mergeParamsOf(b, value);
            return this;
        }

        public EnvelopeBuilder clearParams() {
            z1();
            Envelope2.clearParamsOf(b);
            return this;
        }

        @Override
        public k.h.e.g_2 getSignature() {
            return b.getSignature();
        }

        public EnvelopeBuilder setSignature(k.h.e.g_2 value) {
            z1();
            Envelope2.setSignatureOf(b, value);
            return this;
        }

        public EnvelopeBuilder clearSignature() {
            z1();
            Envelope2.clearSignatureOf(b);
            return this;
        }

        @Override
        public k.h.e.g_2 getPayload() {
            return b.getPayload();
        }

        public EnvelopeBuilder setPayload(k.h.e.g_2 value) {
            z1();
            Envelope2.setPayloadOf(b, value);
            return this;
        }

        public EnvelopeBuilder clearPayload() {
            z1();
            Envelope2.clearPayloadOf(b);
            return this;
        }
    }

    /**
     * Dispatches on the requested operation: fresh instances and builders, visitor-driven merging,
     * stream reading, the default instance and the shared parser. Any other value reaches the
     * default branch and ends in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object m1(
            k.h.e.q_2.l_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Envelope2();
            }
            case NEW_BUILDER: {
                return new EnvelopeBuilder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            // Each field is replaced by the visitor's result. Version and the g_2 fields come with
            // flags saying whether each side differs from its default, while params passes both
            // references, with null meaning unset. The g_2 flags compare with EMPTY by reference,
            // so any object other than EMPTY itself counts as set.
            case VISIT: {
                k.h.e.q_2.n_2 visitor =
                        (k.h.e.q_2.n_2) arg0;
                Envelope2 other = (Envelope2) arg1;
                version_ = visitor.l(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                params_ = visitor.c(params_, other.params_);
                signature_ = visitor.v(signature_ != k.h.e.g_2.EMPTY, signature_,
                        other.signature_ != k.h.e.g_2.EMPTY, other.signature_);
                payload_ = visitor.v(payload_ != k.h.e.g_2.EMPTY, payload_,
                        other.payload_ != k.h.e.g_2.EMPTY, other.payload_);
                k.h.e.q_2.k_2 ins = k.h.e.q_2.k_2.a;
                return this;
            }
            // Loops over tags from input.X() until it returns 0 or g0 rejects a tag, writing each
            // recognised field straight into this instance. A field that appears twice keeps its
            // later value, except params, which goes through the builder path below.
            case MERGE_FROM_STREAM: {
                k.h.e.h_2 input =
                        (k.h.e.h_2) arg0;
                k.h.e.n_2 extensionRegistry =
                        (k.h.e.n_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.X();
                        // Case values equal field number times eight plus a low part: 8 = 1×8 for
                        // version, 18 = 2×8+2 for params, 26 = 3×8+2 for signature and 34 = 4×8+2
                        // for payload. Renumbering a field therefore means changing its case here
                        // as well as the number passed in Y and z0.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                version_ = input.Y();
                                break;
                            }
                            case 18: {
                                // If params_ is already set, a builder is taken from it before the
                                // read; the newly parsed value is then given to that builder and
                                // its result replaces params_. With params_ unset, the parsed
                                // value is stored as read.
                                MediaDescriptor.Builder subBuilder = null;
                                if (params_ != null) {
                                    subBuilder = (MediaDescriptor.Builder) params_.J();
                                }
                                params_ = input.F(
                                        MediaDescriptor.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(params_);
                                    params_ = (MediaDescriptor) subBuilder.E0();
                                }

                                break;
                            }
                            case 26: {

                                signature_ = input.v();
                                break;
                            }
                            case 34: {

                                payload_ = input.v();
                                break;
                            }
                            default: {
                                // Tags with no case go to g0; a false result ends the loop just as
                                // tag 0 does, so reading stops there without an error.
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (k.h.e.t_2 e) {
                        // m1 declares no checked exceptions, so the error, marked with this partly
                        // filled message, is rethrown inside a RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other I/O failure becomes a new t_2 carrying the same message text,
                        // so both branches wrap a t_2 marked with this message.
                        throw new RuntimeException(
                                new k.h.e.t_2(e.getMessage()).setUnfinishedMessage(this));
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
                // Double-checked creation: PARSER is read once without a lock and again inside the
                // class lock, so threads racing on a null PARSER end up sharing the single parser
                // built from DEFAULT_INSTANCE.
                k.h.e.g0<app.settings.Envelope2> currentParser =
                        PARSER;
                if (currentParser == null) {
                    synchronized (app.settings.Envelope2.class) {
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

        // Fields go out in order 1 to 4, each only when it differs from its default; params is
        // written as getParams(), which equals params_ whenever params_ is non-null.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (params_ != null) {
            output.S0(2, getParams());
        }
        if (!signature_.isEmpty()) {
            output.A0(3, signature_);
        }
        if (!payload_.isEmpty()) {
            output.A0(4, payload_);
        }
    }

    @Override
    public int z0() {
        // A value other than -1 in c_3 is returned as is, so the size is computed once and later
        // field changes are not reflected in it; -1 means nothing is cached yet.
        int size = c_3;
        if (size != -1) return size;

        size = 0;
        // These are the same four conditions Y tests, so an all-default message sizes to 0,
        // matching the nothing Y writes for it.
        if (version_ != 0) {
            size += k.h.e.i_2
                    .c0(1, version_);
        }
        if (params_ != null) {
            size += k.h.e.i_2
                    .L(2, getParams());
        }
        if (!signature_.isEmpty()) {
            size += k.h.e.i_2
                    .o(3, signature_);
        }
        if (!payload_.isEmpty()) {
            size += k.h.e.i_2
                    .o(4, payload_);
        }
        c_3 = size;
        return size;
    }

    private static final app.settings.Envelope2 DEFAULT_INSTANCE;

    static {
        // A static initializer runs before any static method of the class, so DEFAULT_INSTANCE is
        // set, and has had A1() called on it, before the parse methods, newBuilder or the clear
        // methods can use it.
        DEFAULT_INSTANCE = new app.settings.Envelope2();
        DEFAULT_INSTANCE.A1();
    }

    /**
     * defaultInstance and getDefaultInstance return the same object; EnvelopeBuilder's constructor
     * uses the former.
     */
    public static app.settings.Envelope2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static app.settings.Envelope2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a parser stored inside the lock in GET_PARSER is visible to threads that read
     * PARSER without taking the lock.
     */
    private static volatile k.h.e.g0<app.settings.Envelope2> PARSER;
}

/*
 * Defines an immutable protobuf-lite message that holds a string in field 1 and an n2 value in
 * field 2, along with its builder c3.b. Each builder setter calls z1() and then a static helper
 * such as k2 or h2, which forwards to a private setter that changes the held message. O0, G0, f0
 * and U0 report presence and values; G0 falls back to n2.s2() when the field is unset. Y and z0
 * write and measure only the fields that are set, and m1 is the single entry point the runtime
 * calls to create, merge, parse and look up the parser.
 */
package k.h.b.a.j0;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

public final class c3 extends GeneratedMessageLite<c3, c3.b> implements d3 {

    /**
     * Shared default instance built in the static block. Every parse overload and every new
     * builder uses it as the prototype.
     */
    private static final c3 h;
    /**
     * Field number of e. It matches the number passed to S0 and L in Y and z0.
     */
    public static final int g = 2;
    /**
     * Field number of d. It matches the number passed to o1 and Z.
     */
    public static final int f = 1;
    /**
     * Parser created lazily by GET_PARSER. The field is volatile so that the double-checked lock
     * in m1 publishes a fully built parser.
     */
    private static volatile Parser<c3> i;
    /**
     * A null value means field 2 is absent. Presence is tracked this way, not by comparing with
     * n2.s2().
     */
    private n2 e;
    /**
     * An empty string counts as unset and is never written by Y.
     */
    private String d = "";

    public static final class b extends GeneratedMessageLite.Builder<c3, c3.b> implements d3 {
        private b() {
            super(c3.g2());
        }

        /**
         * Clears field 2, so O0 returns false until a new value is set.
         */
        public c3.b E1() {
            z1();
            c3.n2(this.b);
            return this;
        }

        /**
         * Puts the string back to the default instance's value, which is the value a fresh c3
         * starts with.
         */
        public c3.b F1() {
            z1();
            c3.i2(this.b);
            return this;
        }

        @Override
        public n2 G0() {
            return this.b.G0();
        }

        /**
         * Merges into any existing field 2 instead of replacing it; see r2.
         */
        public c3.b G1(n2 value) {
            z1();
            c3.m2(this.b, value);
            return this;
        }

        /**
         * The builder is built at this call, so later edits to builderForValue do not reach this
         * message.
         */
        public c3.b H1(n2.b builderForValue) {
            z1();
            c3.l2(this.b, builderForValue);
            return this;
        }

        public c3.b I1(n2 value) {
            z1();
            c3.k2(this.b, value);
            return this;
        }

        public c3.b J1(String value) {
            z1();
            c3.h2(this.b, value);
            return this;
        }

        /**
         * Sets the string from UTF-8 bytes; see I2.
         */
        public c3.b K1(ByteString value) {
            z1();
            c3.j2(this.b, value);
            return this;
        }

        @Override
        public boolean O0() {
            return this.b.O0();
        }

        @Override
        public ByteString U0() {
            return this.b.U0();
        }

        @Override
        public String f0() {
            return this.b.f0();
        }
    }

    private c3() {
    }

    static {
        c3 defaultInstance = new c3();
        h = defaultInstance;
        defaultInstance.A1();
    }

    public static c3 q2() {
        return h;
    }

    public static c3 g2() {
        return h;
    }

    private void G2(n2 value) {
        // getClass() throws NullPointerException on null, so this setter never stores null. Only
        // o2 clears the field.
        value.getClass();
        this.e = value;
    }

    public static void k2(c3 message, n2 value) {
        message.G2(value);
    }

    private void F2(n2.b builderForValue) {
        this.e = builderForValue.build();
    }

    public static void l2(c3 message, n2.b builderForValue) {
        message.F2(builderForValue);
    }

    /**
     * If e is null, or is the very instance n2.s2() (compared by reference), value is stored as
     * is. Otherwise e is turned into a builder by n2.u2, value is merged in with D1, and the
     * result of E0 replaces e.
     */
    private void r2(n2 value) {
        n2 current = this.e;
        if (current == null || current == n2.s2()) {
            this.e = value;
        } else {
            this.e = n2.u2(this.e).D1(value).E0();
        }
    }

    public static void m2(c3 message, n2 value) {
        message.r2(value);
    }

    private void o2() {
        this.e = null;
    }

    public static void n2(c3 message) {
        message.o2();
    }

    private void H2(String value) {
        value.getClass();
        this.d = value;
    }

    public static void h2(c3 message, String value) {
        message.H2(value);
    }

    private void p2() {
        // Copies the default instance's string instead of a literal, so a cleared field equals the
        // starting state.
        this.d = q2().f0();
    }

    public static void i2(c3 message) {
        message.p2();
    }

    /**
     * Rejects null through getClass() and calls AbstractMessageLite.e1 before the bytes are
     * decoded as UTF-8 into d.
     */
    private void I2(ByteString value) {
        value.getClass();
        AbstractMessageLite.e1(value);
        this.d = value.toStringUtf8();
    }

    public static void j2(c3 message, ByteString value) {
        message.I2(value);
    }

    @Override
    public boolean O0() {
        // This is reference presence: a field set to a value equal to the default still counts as
        // present and is still serialized.
        return this.e != null;
    }

    @Override
    public n2 G0() {
        n2 current = this.e;
        // Never returns null; an unset field reads as n2.s2().
        return current == null ? n2.s2() : current;
    }

    @Override
    public String f0() {
        return this.d;
    }

    @Override
    public ByteString U0() {
        // Encodes a new ByteString from d on each call.
        return ByteString.copyFromUtf8(this.d);
    }

    /**
     * The overloads u2 through D2 parse from a stream, ByteString, CodedInputStream or byte array,
     * each with an optional extension registry. All of them pass h as the prototype to
     * GeneratedMessageLite.
     */
    public static c3 u2(InputStream input) throws IOException {
        return GeneratedMessageLite.O1(h, input);
    }

    public static c3 v2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.P1(h, input, extensionRegistry);
    }

    public static c3 w2(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Q1(h, data);
    }

    public static c3 x2(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.R1(h, data, extensionRegistry);
    }

    public static c3 y2(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.S1(h, input);
    }

    public static c3 z2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.T1(h, input, extensionRegistry);
    }

    public static c3 A2(InputStream input) throws IOException {
        return GeneratedMessageLite.U1(h, input);
    }

    public static c3 B2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.V1(h, input, extensionRegistry);
    }

    public static c3 C2(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.W1(h, data);
    }

    public static c3 D2(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.X1(h, data, extensionRegistry);
    }

    public static c3.b s2() {
        return h.J();
    }

    /**
     * Returns a new builder that starts from prototype's fields, merged in through D1.
     */
    public static c3.b t2(c3 prototype) {
        return ((c3.b) h.J()).D1(prototype);
    }

    @Override
    public void Y(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order. An empty string is skipped, so a message with
        // only an empty d and a null e encodes to zero bytes.
        if (!this.d.isEmpty()) {
            output.o1(1, f0());
        }
        if (this.e != null) {
            output.S0(2, G0());
        }
    }

    @Override
    public int z0() {
        // c_3 caches the size, and -1 means not yet computed. Example: with only d set, the first
        // call stores Z(1, d) and later calls return it without recomputing. Y and z0 must skip
        // exactly the same fields, or the size will not match the bytes written.
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.d.isEmpty()) {
            size = 0 + CodedOutputStream.Z(1, f0());
        }
        if (this.e != null) {
            size += CodedOutputStream.L(2, G0());
        }
        this.c_3 = size;
        return size;
    }

    @Override
    public final Object m1(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new c3();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new c3.b();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                c3 other = (c3) arg1;
                // p receives presence flags based on emptiness for both sides, which matches how Y
                // decides whether to write d.
                this.d = visitor.p(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
                this.e = visitor.c(this.e, other.e);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (fieldNumber << 3) | wireType. Field 1 with wire type 2
                        // (length-delimited) gives 8 + 2 = 10, and field 2 gives 16 + 2 = 18. A
                        // tag of 0 ends the loop.
                        int tag = input.X();
                        if (tag != 0) {
                            // field 1: string
                            if (tag == 10) {
                                // A repeated field 1 replaces the earlier value, so the last one
                                // wins.
                                this.d = input.W();
                                continue;
                            }
                            // field 2: message, merged into any existing value
                            if (tag == 18) {
                                // The builder of the current e must be taken before e is
                                // overwritten by the parsed value. Otherwise the earlier
                                // occurrence would be lost rather than merged.
                                n2.b subBuilder = null;
                                if (this.e != null) {
                                    subBuilder = (n2.b) this.e.J();
                                }
                                this.e = input.F(n2.F2(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(this.e);
                                    this.e = subBuilder.E0();
                                }
                                continue;
                            }
                            // Any other tag is passed to g0. The loop continues while g0 returns
                            // true and ends otherwise, as it does for tag 0.
                            if (input.g0(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException ex) {
                        // The partly filled message is attached to the exception before it is
                        // wrapped, so callers can inspect what was read.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        // Other I/O failures are converted into InvalidProtocolBufferException, so
                        // both failure paths look the same to callers.
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Falls out of the switch to the final return of h.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while i is still null, and the
                // second check stops two threads from both creating a parser.
                if (i == null) {
                    synchronized (c3.class) {
                        if (i == null) {
                            i = new GeneratedMessageLite.DefaultInstanceBasedParser<>(h);
                        }
                    }
                }
                return i;
            default:
                throw new UnsupportedOperationException();
        }
        return h;
    }

    public static Parser<c3> E2() {
        return h.Z0();
    }
}

/*
 * Defines an immutable protobuf-lite message with two fields: an o_2 value in field 1 stored in
 * d_3, and an f2 value in field 2 stored in e. Its builder d.b changes a message by calling z1()
 * and then static helpers such as h2 or l2, which forward to private setters. H/T report field 1
 * and u/m0 report field 2, with T and m0 falling back to each type's p2() instance when the field
 * is unset. Y and z0 handle only non-null fields, and m1 is the dispatch point the runtime uses
 * for creation, visiting, stream parsing and parser lookup.
 */
package k.h.b.a.j0;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

public final class d extends GeneratedMessageLite<d, d.b> implements k.h.b.a.j0.e {
    /**
     * Shared default instance from the static block, used as the prototype by every parse overload
     * and builder.
     */
    private static final d h;
    /**
     * Parser created lazily under the lock in GET_PARSER; volatile so the double-checked read sees
     * a finished object.
     */
    private static volatile Parser<d> i = null;
    /**
     * Field number for d_3; matches the number passed to S0 and L for T().
     */
    public static final int f = 1;
    /**
     * Field number for e; matches the number passed to S0 and L for m0().
     */
    public static final int g = 2;
    /**
     * A null value means field 1 is absent, and H reports exactly this null check.
     */
    private o_2 d_3;
    /**
     * A null value means field 2 is absent, and u reports exactly this null check.
     */
    private f2 e;

    public static final class b extends GeneratedMessageLite.Builder<d, d.b> implements k.h.b.a.j0.e {
        private b() {
            super(d.g2());
        }

        /**
         * Clears field 1 by nulling d_3, so H returns false afterwards.
         */
        public d.b E1() {
            z1();
            d.k2(this.b);
            return this;
        }

        /**
         * Clears field 2 by nulling e, so u returns false afterwards.
         */
        public d.b F1() {
            z1();
            d.o2(this.b);
            return this;
        }

        /**
         * Merges value into field 1 rather than replacing it; see s2.
         */
        public d.b G1(o_2 value) {
            z1();
            d.j2(this.b, value);
            return this;
        }

        @Override
        public boolean H() {
            return this.b.H();
        }

        /**
         * Merges value into field 2 rather than replacing it; see t2.
         */
        public d.b H1(f2 value) {
            z1();
            d.n2(this.b, value);
            return this;
        }

        /**
         * Builds builderForValue at this call and stores the result in field 1.
         */
        public d.b I1(o_2.b builderForValue) {
            z1();
            d.i2(this.b, builderForValue);
            return this;
        }

        public d.b J1(o_2 value) {
            z1();
            d.h2(this.b, value);
            return this;
        }

        /**
         * Builds builderForValue at this call and stores the result in field 2.
         */
        public d.b K1(f2.b builderForValue) {
            z1();
            d.m2(this.b, builderForValue);
            return this;
        }

        public d.b L1(f2 value) {
            z1();
            d.l2(this.b, value);
            return this;
        }

        @Override
        public o_2 T() {
            return this.b.T();
        }

        @Override
        public f2 m0() {
            return this.b.m0();
        }

        @Override
        public boolean u() {
            return this.b.u();
        }
    }

    private d() {
    }

    static {
        d defaultInstance = new d();
        h = defaultInstance;
        defaultInstance.A1();
    }

    public static d r2() {
        return h;
    }

    public static d g2() {
        return h;
    }

    private void I2(o_2 value) {
        // getClass() throws NullPointerException for null, so this setter never stores null. Only
        // p2 clears the field.
        value.getClass();
        this.d_3 = value;
    }

    public static void h2(d message, o_2 value) {
        message.I2(value);
    }

    private void H2(o_2.b builderForValue) {
        this.d_3 = builderForValue.build();
    }

    public static void i2(d message, o_2.b builderForValue) {
        message.H2(builderForValue);
    }

    /**
     * Stores value directly when d_3 is null or is the exact o_2.p2() instance. Otherwise it
     * rebuilds: o_2.s2(d_3) gives a builder, D1(value) merges in, and E0() produces the stored
     * result.
     */
    private void s2(o_2 value) {
        o_2 current = this.d_3;
        if (current == null || current == o_2.p2()) {
            this.d_3 = value;
        } else {
            this.d_3 = o_2.s2(this.d_3).D1(value).E0();
        }
    }

    public static void j2(d message, o_2 value) {
        message.s2(value);
    }

    private void p2() {
        this.d_3 = null;
    }

    public static void k2(d message) {
        message.p2();
    }

    private void K2(f2 value) {
        // Rejects null the same way as I2, so clearing field 2 goes only through q2.
        value.getClass();
        this.e = value;
    }

    public static void l2(d message, f2 value) {
        message.K2(value);
    }

    private void J2(f2.b builderForValue) {
        this.e = builderForValue.build();
    }

    public static void m2(d message, f2.b builderForValue) {
        message.J2(builderForValue);
    }

    /**
     * Mirrors s2 for field 2: it stores value directly when e is null or the exact f2.p2()
     * instance, and otherwise merges through f2.s2(e).D1(value).E0().
     */
    private void t2(f2 value) {
        f2 current = this.e;
        if (current == null || current == f2.p2()) {
            this.e = value;
        } else {
            this.e = f2.s2(this.e).D1(value).E0();
        }
    }

    public static void n2(d message, f2 value) {
        message.t2(value);
    }

    private void q2() {
        this.e = null;
    }

    public static void o2(d message) {
        message.q2();
    }

    @Override
    public boolean H() {
        return this.d_3 != null;
    }

    @Override
    public o_2 T() {
        o_2 current = this.d_3;
        // Never returns null; an unset field reads as o_2.p2(). Use H to tell unset apart from set
        // to a default value.
        return current == null ? o_2.p2() : current;
    }

    @Override
    public boolean u() {
        return this.e != null;
    }

    @Override
    public f2 m0() {
        f2 current = this.e;
        // Never returns null; an unset field reads as f2.p2(). Use u to tell unset apart from set
        // to a default value.
        return current == null ? f2.p2() : current;
    }

    /**
     * The overloads w2 through F2 parse from a stream, ByteString, CodedInputStream or byte array,
     * with or without an extension registry. All of them delegate to GeneratedMessageLite with h
     * as the prototype.
     */
    public static d w2(InputStream input) throws IOException {
        return GeneratedMessageLite.O1(h, input);
    }

    public static d x2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.P1(h, input, extensionRegistry);
    }

    public static d y2(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Q1(h, data);
    }

    public static d z2(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.R1(h, data, extensionRegistry);
    }

    public static d A2(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.S1(h, input);
    }

    public static d B2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.T1(h, input, extensionRegistry);
    }

    public static d C2(InputStream input) throws IOException {
        return GeneratedMessageLite.U1(h, input);
    }

    public static d D2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.V1(h, input, extensionRegistry);
    }

    public static d E2(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.W1(h, data);
    }

    public static d F2(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.X1(h, data, extensionRegistry);
    }

    public static d.b u2() {
        return h.J();
    }

    /**
     * Returns a new builder seeded by merging prototype through D1.
     */
    public static d.b v2(d prototype) {
        return ((d.b) h.J()).D1(prototype);
    }

    @Override
    public void Y(CodedOutputStream output) throws IOException {
        // Presence is by reference, so a field set to an instance equal to its default is still
        // written as an empty nested message.
        if (this.d_3 != null) {
            output.S0(1, T());
        }
        if (this.e != null) {
            output.S0(2, m0());
        }
    }

    @Override
    public int z0() {
        // c_3 holds the cached size, and -1 means not computed. Example: with both fields set, the
        // first call stores L(1, T()) + L(2, m0()), and each later call returns that sum directly.
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.d_3 != null) {
            size = 0 + CodedOutputStream.L(1, T());
        }
        if (this.e != null) {
            size += CodedOutputStream.L(2, m0());
        }
        this.c_3 = size;
        return size;
    }

    @Override
    public final Object m1(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new d();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new d.b();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                d other = (d) arg1;
                // Both fields are nested messages, so the visitor's c method combines them instead
                // of using the string-style p that takes presence flags.
                this.d_3 = visitor.c(this.d_3, other.d_3);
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
                        // Tag 10 is field 1 and tag 18 is field 2, from (field << 3) | 2 for
                        // length-delimited data. A tag of 0 ends the loop.
                        int tag = input.X();
                        if (tag != 0) {
                            // field 1: message, merged into any existing value
                            if (tag == 10) {
                                // The existing d_3's builder is captured before d_3 is overwritten
                                // with the parsed value, so a repeated field 1 merges into the
                                // earlier one.
                                o_2.b subBuilder = null;
                                if (this.d_3 != null) {
                                    subBuilder = (o_2.b) this.d_3.J();
                                }
                                this.d_3 = input.F(o_2.D2(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(this.d_3);
                                    this.d_3 = subBuilder.E0();
                                }
                                continue;
                            }
                            // field 2: message, merged into any existing value
                            if (tag == 18) {
                                // This uses the same order as field 1: e's builder is captured
                                // first, then e is replaced by the parsed value, which is merged
                                // into that builder if one was taken.
                                f2.b subBuilder = null;
                                if (this.e != null) {
                                    subBuilder = (f2.b) this.e.J();
                                }
                                this.e = input.F(f2.D2(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(this.e);
                                    this.e = subBuilder.E0();
                                }
                                continue;
                            }
                            // Other tags are passed to g0. Parsing continues while it returns
                            // true, and a false result ends the loop.
                            if (input.g0(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException ex) {
                        // The partial message is attached through setUnfinishedMessage before it
                        // is wrapped in a RuntimeException.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        // Converts a plain IOException into InvalidProtocolBufferException,
                        // keeping its message and the partial result.
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Falls out of the switch to the final return of h.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on d.class, so only one DefaultInstanceBasedParser is
                // ever stored in i.
                if (i == null) {
                    synchronized (d.class) {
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

    /**
     * Returns the parser through h.Z0(), which resolves through m1 with GET_PARSER.
     */
    public static Parser<d> G2() {
        return h.Z0();
    }
}

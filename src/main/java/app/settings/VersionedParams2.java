/*
 * A message holding an optional Params submessage (field 1) and an int version (field 2), exposed
 * through VersionedParamsOrBuilder. params stays null until it is set, and getParams then returns
 * Params.getDefaultInstance(), so hasParams is the way to tell an unset value from a default one.
 * VersionedParamsBuilder changes its wrapped instance b only through the public static apply*
 * methods, which forward to the private setters. Y and z0 skip params when it is null and version
 * when it is zero, m1 dispatches on its method argument, and one DEFAULT_INSTANCE seeds builders,
 * parsers and getDefaultInstance.
 */
package app.settings;

import java.io.IOException;

public final class VersionedParams2 extends k.h.e.q_2<VersionedParams2, VersionedParams2.VersionedParamsBuilder> implements app.settings.VersionedParamsOrBuilder {
  /**
   * Leaves params null, meaning unset, and version at 0; DEFAULT_INSTANCE and NEW_MUTABLE_INSTANCE
   * both start from this state.
   */
  private VersionedParams2() {
  }
  public static final int PARAMS_FIELD_NUMBER = 1;
  private Params params;
  @Override
  public boolean hasParams() {
    // Presence is tracked only by a null check, so a Params that equals its default but was set
    // explicitly still reports true.
    return params != null;
  }
  @Override
  public Params getParams() {
    // Substitutes Params.getDefaultInstance() when unset, so callers receive a non-null value
    // either way.
    return params == null ? Params.getDefaultInstance() : params;
  }
  private void setParams(Params value) {
      // getClass() throws NullPointerException on null, so setParams cannot unset the field;
      // clearParams does that.
      value.getClass();
    params = value;
  }
  @SuppressWarnings("unused")
  private void setParams(
      Params.ParamsBuilder builderForValue) {
    params = builderForValue.build();
  }
  private void mergeParams(Params value) {
      // An unset params, or one that is the very Params.getDefaultInstance() object, is simply
      // replaced by value. Only a set, non-default params is passed together with value through
      // Params.newBuilder(params).D1(value).E0(), and that result becomes params.
      if (params != null &&
          params != Params.getDefaultInstance()) {
        params =
          Params.newBuilder(params).D1(value).E0();
      } else {
        params = value;
      }
  }
  @SuppressWarnings("unused")
  private void clearParams() {  params = null;
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  private int version;
  @Override
  public int getVersion() {
    return version;
  }
  private void setVersion(int value) {
    
    // Zero also counts as absent: Y does not write a version of 0, and VISIT passes false as its
    // presence flag.
    version = value;
  }
  @SuppressWarnings("unused")
  private void clearVersion() {
    
    version = 0;
  }

  @Override
  public void Y(k.h.e.i_2 output) throws IOException {
    // params is written whenever it is non-null, even if it equals the default; version is written
    // only when it is non-zero.
    if (params != null) {
      output.S0(1, getParams());
    }
    if (version != 0) {
      output.r1(2, version);
    }
  }

  @Override
  public int z0() {
    // c_3 caches the serialized size; -1 means it has not been computed yet
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each branch mirrors one in Y, so the cached size matches the output Y writes.
    if (params != null) {
      size += k.h.e.i_2.L(1, getParams());
    }
    if (version != 0) {
      size += k.h.e.i_2.c0(2, version);
    }
    c_3 = size;
    return size;
  }

  public static VersionedParams2 parseFrom(
      k.h.e.g_2 data)
      throws k.h.e.t_2 {
    // Every parse entry point hands DEFAULT_INSTANCE, the input and any extension registry to a
    // static method of q_2.
    return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
  }
  public static VersionedParams2 parseFrom(
      k.h.e.g_2 data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionedParams2 parseFrom(byte[] data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
  }
  public static VersionedParams2 parseFrom(
      byte[] data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionedParams2 parseFrom(java.io.InputStream input) throws IOException {
    return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
  }
  public static VersionedParams2 parseFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionedParams2 parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
  }
  public static VersionedParams2 parseDelimitedFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionedParams2 parseFrom(
      k.h.e.h_2 input)
      throws IOException {
    return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static VersionedParams2 parseFrom(
      k.h.e.h_2 input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionedParamsBuilder newBuilder() {
    // The builder comes from DEFAULT_INSTANCE through J; the prototype form then passes prototype
    // to D1 on that builder.
    return DEFAULT_INSTANCE.J();
  }
  public static VersionedParamsBuilder newBuilder(VersionedParams2 prototype) {
    return ((VersionedParamsBuilder) DEFAULT_INSTANCE.J()).D1(prototype);
  }

  /**
   * Builder for VersionedParams2.
   */
  public static final class VersionedParamsBuilder extends
      k.h.e.q_2.b<
        VersionedParams2, VersionedParamsBuilder> implements
      app.settings.VersionedParamsOrBuilder {
    private VersionedParamsBuilder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasParams() {
      // Reads go straight to the wrapped instance b.
      return b.hasParams();
    }
    @Override
    public Params getParams() {
      return b.getParams();
    }
    public VersionedParamsBuilder setParams(Params value) {
      // Each mutator calls z1 before touching b, forwards through an apply* method and returns
      // this so that calls can be chained.
      z1();
      VersionedParams2.applySetParams(b, value);
      return this;
    }
    public VersionedParamsBuilder setParams(
        Params.ParamsBuilder builderForValue) {
      z1();
      VersionedParams2.applySetParamsBuilder(b, builderForValue);
      return this;
    }
    public VersionedParamsBuilder mergeParams(Params value) {
      z1();
      VersionedParams2.applyMergeParams(b, value);
      return this;
    }
    public VersionedParamsBuilder clearParams() {
      z1();
      VersionedParams2.applyClearParams(b);
      return this;
    }

    @Override
    public int getVersion() {
      return b.getVersion();
    }
    public VersionedParamsBuilder setVersion(int value) {
      z1();
      VersionedParams2.applySetVersion(b, value);
      return this;
    }
    public VersionedParamsBuilder clearVersion() {
      z1();
      VersionedParams2.applyClearVersion(b);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object m1(
      k.h.e.q_2.l_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedParams2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new VersionedParamsBuilder();
      }
      case VISIT: {
        k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
        VersionedParams2 other = (VersionedParams2) arg1;
        // params goes to visitor.c as a pair of references with no presence flags, while version
        // uses non-zero as its presence flag.
        params = visitor.c(params, other.params);
        version = visitor.l(version != 0, version,
            other.version != 0, other.version);
        k.h.e.q_2.k_2 mergeVisitor = k.h.e.q_2.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        k.h.e.h_2 input = (k.h.e.h_2) arg0;
        k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag of 0 ends the loop, as does g0 returning false for an unmatched tag; any other
            // unmatched tag goes to g0 and reading continues.
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
              // 10 equals (1 << 3) | 2 and 16 equals (2 << 3) | 0, matching PARAMS_FIELD_NUMBER
              // and VERSION_FIELD_NUMBER.
              case 10: {
                k.h.e.q_2.b builder = null;
                // If params was already set, a builder from params.J() is kept; the newly read
                // Params is handed to its D1 and the E0 result becomes params, so a repeated field
                // 1 goes through that builder instead of plain assignment.
                if (params != null) {
                    builder = params.J();
                }
                params =
                    input.F(Params.parser(), extensionRegistry);
                if (builder != null) {
                  builder.D1(params);
                    params = (Params) builder.E0();
                }
                break;
              }
              case 16: {

                version = input.Y();
                break;
              }
            }
          }
        } catch (k.h.e.t_2 e) {
          // The partly filled message is attached before the exception is wrapped in an unchecked
          // RuntimeException, since m1 declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // I/O failures are rewrapped as t_2 with the same message, so the wrapper carries a
          // single exception type.
          throw new RuntimeException(
              new k.h.e.t_2(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to this case, so a completed
      // parse returns DEFAULT_INSTANCE while the parsed data stays in this instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {

        // Double-checked locking on the volatile PARSER creates the parser at most once, even when
        // threads race to create it.
        if (PARSER == null) {    synchronized (app.settings.VersionedParams2.class) {
            if (PARSER == null) {
              PARSER = new k.h.e.q_2.c<app.settings.VersionedParams2>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for method values that none of the cases above handle.
    throw new UnsupportedOperationException();
  }

  private static final app.settings.VersionedParams2 DEFAULT_INSTANCE;
  static {
    // Created once when the class loads with params null and version 0, and A1 is called on it
    // before any use.
    DEFAULT_INSTANCE = new VersionedParams2();
    DEFAULT_INSTANCE.A1();
  }

  public static VersionedParams2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k.h.e.g0<VersionedParams2> PARSER;

  public static k.h.e.g0<VersionedParams2> parser() {
    return DEFAULT_INSTANCE.Z0();
  }

  /**
   * Each forwarder passes its argument unchanged to the matching private method;
   * applySetParamsBuilder picks the overload of setParams that takes a ParamsBuilder.
   */
  public static void applySetParams(app.settings.VersionedParams2 arg0, Params arg1) {
    arg0.setParams(arg1);
  }

  public static void applySetParamsBuilder(app.settings.VersionedParams2 arg0, Params.ParamsBuilder arg1) {
    arg0.setParams(arg1);
  }

  public static void applyMergeParams(app.settings.VersionedParams2 arg0, Params arg1) {
    arg0.mergeParams(arg1);
  }

  public static void applyClearParams(app.settings.VersionedParams2 arg0) {
    arg0.clearParams();
  }

  public static void applySetVersion(app.settings.VersionedParams2 arg0, int arg1) {
    arg0.setVersion(arg1);
  }

  public static void applyClearVersion(app.settings.VersionedParams2 arg0) {
    arg0.clearVersion();
  }

  /**
   * Returns the same object as getDefaultInstance().
   */
  public static app.settings.VersionedParams2 defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}

package app.settings;

public final class Tuning extends
    k.h.e.q_2<Tuning, Tuning.Builder> implements
    TuningOrBuilder {
  /**
   * The constructor is private, so instances come only from m1 NEW_MUTABLE_INSTANCE, the static
   * default instance and the Builder.
   */
  private Tuning() {
  }
  public static final int FIRST_FIELD_NUMBER = 1;
  private int first_;
  /**
   * @return The first.
   */
  @java.lang.Override
  public int getFirst() {
    return first_;
  }
  /**
   * @param value The first to set.
   */
  private void setFirst(int value) {
      
    first_ = value;
  }
  private void clearFirst() {

    first_ = 0;
  }

  public static final int SECOND_FIELD_NUMBER = 2;
  private int second_;
  /**
   * @return The second.
   */
  @java.lang.Override
  public int getSecond() {
    return second_;
  }
  /**
   * @param value The second to set.
   */
  private void setSecond(int value) {
      
    second_ = value;
  }
  private void clearSecond() {

    second_ = 0;
  }

  public static final int HASH_TYPE_FIELD_NUMBER = 3;
  private int hashType_;
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @return The enum numeric value on the wire for hashType.
   */
  @java.lang.Override
  public int getHashTypeValue() {
    return hashType_;
  }
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @return The hashType.
   */
  @java.lang.Override
  public HashAlgorithm getHashType() {
    HashAlgorithm result = HashAlgorithm.forNumber(hashType_);
    // A number with no HashAlgorithm constant maps to UNRECOGNIZED instead of null, so callers
    // always get an enum. getHashTypeValue still returns the raw number, so a re-serialized
    // message keeps that number.
    return result == null ? HashAlgorithm.UNRECOGNIZED : result;
  }
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @param value The enum numeric value on the wire for hashType to set.
   */
  private void setHashTypeValue(int value) {
      // There is no range check here: any int is stored, including numbers that have no
      // HashAlgorithm constant.
      hashType_ = value;
  }
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @param value The hashType to set.
   */
  private void setHashType(HashAlgorithm value) {
    // Calling getClass throws NullPointerException on a null value before the field is touched.
    value.getClass();
    hashType_ = value.getNumber();
      
  }
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   */
  private void clearHashType() {

    hashType_ = 0;
  }

  // Writes every non-default field to the output stream.
  @java.lang.Override
  public void Y(k.h.e.i_2 output)
      throws java.io.IOException {
    // Zero-valued fields are skipped, so a message with every field at zero serializes to no
    // bytes.
    if (first_ != 0) {
      output.r1(1, first_);
    }
    if (second_ != 0) {
      output.r1(2, second_);
    }
    // The hash type is written only when it differs from UNKNOWN_HASH's number.
    if (hashType_ != HashAlgorithm.UNKNOWN_HASH.getNumber()) {
      output.E0(3, hashType_);
    }
  }

  // Computes the serialized size once and caches it.
  @java.lang.Override
  public int z0() {
    // A cached size of -1 means the size has not been computed yet. None of the setters shown
    // reset the cache, so the size must be taken only after the message stops changing.
    int size = c_3;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (first_ != 0) {
      size += k.h.e.i_2.c0(1, first_);
    }
    if (second_ != 0) {
      size += k.h.e.i_2.c0(2, second_);
    }
    if (hashType_ != HashAlgorithm.UNKNOWN_HASH.getNumber()) {
      size += k.h.e.i_2.s(3, hashType_);
    }
    c_3 = size;
    return size;
  }

  public static Tuning parseFrom(
      byte[] data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
  }
  public static Tuning parseFrom(
      byte[] data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tuning parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
  }
  public static Tuning parseFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Tuning parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
  }
  public static Tuning parseDelimitedFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Tuning parseFrom(
      k.h.e.g_2 data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
  }
  public static Tuning parseFrom(
      k.h.e.g_2 data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tuning parseFrom(k.h.e.h_2 input)
      throws java.io.IOException {
    return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static Tuning parseFrom(
      k.h.e.h_2 input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.J();
  }
  public static Builder newBuilder(Tuning prototype) {
    return DEFAULT_INSTANCE.J().D1(prototype);
  }

  /**
   * Protobuf type {@code app.settings.Tuning}
   */
  public static final class Builder extends
      k.h.e.q_2.b<
        Tuning, Builder> implements
      TuningOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The first.
     */
    @java.lang.Override
    public int getFirst() {
      return b.getFirst();
    }
    /**
     * @param value The first to set.
     * @return This builder for chaining.
     */
    public Builder setFirst(int value) {
      // Each builder mutator calls z1 before it changes b.
      z1();
      b.setFirst(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearFirst() {
      z1();
      b.clearFirst();
      return this;
    }

    /**
     * @return The second.
     */
    @java.lang.Override
    public int getSecond() {
      return b.getSecond();
    }
    /**
     * @param value The second to set.
     * @return This builder for chaining.
     */
    public Builder setSecond(int value) {
      z1();
      b.setSecond(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSecond() {
      z1();
      b.clearSecond();
      return this;
    }

    /**
     * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
     * @return The enum numeric value on the wire for hashType.
     */
    @java.lang.Override
    public int getHashTypeValue() {
      return b.getHashTypeValue();
    }
    /**
     * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
     * @param value The enum numeric value on the wire for hashType to set.
     * @return This builder for chaining.
     */
    public Builder setHashTypeValue(int value) {
      z1();
      b.setHashTypeValue(value);
      return this;
    }
    /**
     * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
     * @return The hashType.
     */
    @java.lang.Override
    public HashAlgorithm getHashType() {
      return b.getHashType();
    }
    /**
     * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
     * @param value The hashType to set.
     * @return This builder for chaining.
     */
    public Builder setHashType(HashAlgorithm value) {
      z1();
      b.setHashType(value);
      return this;
    }
    /**
     * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHashType() {
      z1();
      b.clearHashType();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object m1(
      k.h.e.q_2.l_2 method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Tuning();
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
      case VISIT: {
        k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
        Tuning other = (Tuning) arg1;
        // VISIT passes each field's nonzero test as its presence flag, so a zero in either message
        // counts as unset.
        first_ = visitor.l(first_ != 0, first_,
            other.first_ != 0, other.first_);
        second_ = visitor.l(second_ != 0, second_,
            other.second_ != 0, other.second_);
        hashType_ = visitor.l(hashType_ != 0, hashType_,
            other.hashType_ != 0, other.hashType_);
        if (visitor == k.h.e.q_2.k_2.a) {
          // No presence bits to merge for this message.
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        k.h.e.h_2 input = (k.h.e.h_2) arg0;
        k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags 8, 16 and 24 are field numbers 1, 2 and 3 shifted left by three with wire type
            // 0: 1<<3=8, 2<<3=16, 3<<3=24. A tag of 0 ends the loop.
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                first_ = input.Y();
                break;
              }
              case 16: {
                second_ = input.Y();
                break;
              }
              case 24: {
                // The raw enum number is stored as read, so unknown values survive here and show
                // as UNRECOGNIZED in getHashType.
                hashType_ = input.x();
                break;
              }
              default: {
                // Any other tag is handed to g0. A false result stops reading.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (k.h.e.t_2 e) {
            // m1 declares no checked exceptions, so parse errors are wrapped in a RuntimeException
            // that carries the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new k.h.e.t_2(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // This is double-checked locking. PARSER is volatile, so the read inside the lock sees a
        // parser published by another thread, and only one parser is created.
        k.h.e.g0<Tuning> parser = PARSER;
        if (parser == null) {
          synchronized (Tuning.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new k.h.e.q_2.c<>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // GET_DEFAULT_INSTANCE and a finished stream merge both fall through to here.
    return DEFAULT_INSTANCE;
  }


  private static final Tuning DEFAULT_INSTANCE;
  static {
    // The default instance is built once in static init and is shared by every parseFrom,
    // newBuilder and parser call.
    Tuning defaultInstance = new Tuning();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.A1();
  }

  public static Tuning getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k.h.e.g0<Tuning> PARSER;

  public static k.h.e.g0<Tuning> parser() {
    return DEFAULT_INSTANCE.Z0();
  }
}

package app.settings;

import java.io.IOException;

/**
 * Immutable message with three strings, an int and a boolean; the getters inherited from
 * KeyValueOrBuilder are named differently from the fields they return, e.g. getValue returns
 * name_.
 */
public final class ClientInfo extends k.h.e.q_2<ClientInfo, ClientInfo.ClientInfoBuilder> implements app.settings.KeyValueOrBuilder {
  private ClientInfo() {
    // Strings start empty, never null, so the isEmpty checks in serialization need no null guard.
    name_ = "";
    channel_ = "";
    locale_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public String getValue() {
    return name_;
  }
  @Override
  public k.h.e.g_2
      getValueBytes() {
    // Builds a new UTF-8 byte copy on each call.
    return k.h.e.g_2.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    // Rejects null with NullPointerException.
    value.getClass();

    name_ = value;
  }
  @SuppressWarnings("unused")
  private void clearName() {

    // Resets to the default instance's value, which is the empty string.
    name_ = getDefaultInstance().getValue();
  }
  private void setNameBytes(
      k.h.e.g_2 value) {
    value.getClass();
  // Runs a check on the bytes before they are decoded and stored.
  k.h.e.a.e1(value);

    name_ = value.toStringUtf8();
  }

  public static final int CHANNEL_FIELD_NUMBER = 2;
  private String channel_;
  @Override
  public String getUnit() {
    return channel_;
  }
  @Override
  public k.h.e.g_2
      getUnitBytes() {
    return k.h.e.g_2.copyFromUtf8(channel_);
  }
  private void setChannel(
      String value) {
    value.getClass();

    channel_ = value;
  }
  @SuppressWarnings("unused")
  private void clearChannel() {

    channel_ = getDefaultInstance().getUnit();
  }
  private void setChannelBytes(
      k.h.e.g_2 value) {
    value.getClass();
  k.h.e.a.e1(value);

    channel_ = value.toStringUtf8();
  }

  public static final int LEVEL_FIELD_NUMBER = 3;
  private int level_;
  @Override
  public int getCount() {
    // Returns level_, which is field 3.
    return level_;
  }
  private void setLevel(int value) {
    
    level_ = value;
  }
  @SuppressWarnings("unused")
  private void clearLevel() {
    
    level_ = 0;
  }

  public static final int ACTIVE_FIELD_NUMBER = 4;
  private boolean active_;
  @Override
  public boolean hasCount() {
    // Returns active_, field 4; false is treated as unset.
    return active_;
  }
  private void setActive(boolean value) {
    
    active_ = value;
  }
  @SuppressWarnings("unused")
  private void clearActive() {
    
    active_ = false;
  }

  public static final int LOCALE_FIELD_NUMBER = 5;
  private String locale_;
  @Override
  public String getKey() {
    // Returns locale_, field 5.
    return locale_;
  }
  @Override
  public k.h.e.g_2
      getKeyBytes() {
    return k.h.e.g_2.copyFromUtf8(locale_);
  }
  private void setLocale(
      String value) {
    value.getClass();

    locale_ = value;
  }
  @SuppressWarnings("unused")
  private void clearLocale() {

    locale_ = getDefaultInstance().getKey();
  }
  private void setLocaleBytes(
      k.h.e.g_2 value) {
    value.getClass();
  k.h.e.a.e1(value);

    locale_ = value.toStringUtf8();
  }

  @Override
  public void Y(k.h.e.i_2 output) throws IOException {
    // Fields equal to their default (empty string, 0, false) are omitted, and fields are written
    // in ascending number order.
    if (!name_.isEmpty()) {
      output.o1(1, getValue());
    }
    if (!channel_.isEmpty()) {
      output.o1(2, getUnit());
    }
    if (level_ != 0) {
      output.r1(3, level_);
    }
    if (active_) {
      output.t0(4, active_);
    }
    if (!locale_.isEmpty()) {
      output.o1(5, getKey());
    }
  }

  @Override
  public int z0() {
    // c_3 caches the serialized size; -1 means it has not been computed yet
    int size = c_3;
    // Size is cached after the first computation; later field changes are not picked up.
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!name_.isEmpty()) {
      size += k.h.e.i_2.Z(1, getValue());
    }
    if (!channel_.isEmpty()) {
      size += k.h.e.i_2.Z(2, getUnit());
    }
    if (level_ != 0) {
      size += k.h.e.i_2.c0(3, level_);
    }
    if (active_) {
      size += k.h.e.i_2.i(4, active_);
    }
    if (!locale_.isEmpty()) {
      size += k.h.e.i_2.Z(5, getKey());
    }
    c_3 = size;
    return size;
  }

  public static ClientInfo parseFrom(
      k.h.e.g_2 data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
  }
  public static ClientInfo parseFrom(
      k.h.e.g_2 data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientInfo parseFrom(byte[] data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
  }
  public static ClientInfo parseFrom(
      byte[] data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientInfo parseFrom(java.io.InputStream input) throws IOException {
    return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseDelimitedFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientInfo parseFrom(
      k.h.e.h_2 input)
      throws IOException {
    return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseFrom(
      k.h.e.h_2 input,
      k.h.e.n_2 extensionRegistry)
      throws IOException {
    return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ClientInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.J();
  }
  public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
    return ((ClientInfoBuilder) DEFAULT_INSTANCE.J()).D1(prototype);
  }

  /**
   * Builder for ClientInfo.
   */
  public static final class ClientInfoBuilder extends
      k.h.e.q_2.b<
        ClientInfo, ClientInfoBuilder> implements
      app.settings.KeyValueOrBuilder {
    private ClientInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getValue() {
      return b.getValue();
    }
    @Override
    public k.h.e.g_2
        getValueBytes() {
      return b.getValueBytes();
    }
    public ClientInfoBuilder setName(
        String value) {
      // Prepares the builder's own instance before mutating, so messages already built are not
      // changed.
      z1();
      ClientInfo.applySetName(b, value);
      return this;
    }
    public ClientInfoBuilder clearName() {
      z1();
      ClientInfo.applyClearName(b);
      return this;
    }
    public ClientInfoBuilder setNameBytes(
        k.h.e.g_2 value) {
      z1();
      ClientInfo.applySetNameBytes(b, value);
      return this;
    }

    @Override
    public String getUnit() {
      return b.getUnit();
    }
    @Override
    public k.h.e.g_2
        getUnitBytes() {
      return b.getUnitBytes();
    }
    public ClientInfoBuilder setChannel(
        String value) {
      z1();
      ClientInfo.applySetChannel(b, value);
      return this;
    }
    public ClientInfoBuilder clearChannel() {
      z1();
      ClientInfo.applyClearChannel(b);
      return this;
    }
    public ClientInfoBuilder setChannelBytes(
        k.h.e.g_2 value) {
      z1();
      ClientInfo.applySetChannelBytes(b, value);
      return this;
    }

    @Override
    public int getCount() {
      return b.getCount();
    }
    public ClientInfoBuilder setLevel(int value) {
      z1();
      ClientInfo.applySetLevel(b, value);
      return this;
    }
    public ClientInfoBuilder clearLevel() {
      z1();
      ClientInfo.applyClearLevel(b);
      return this;
    }

    @Override
    public boolean hasCount() {
      return b.hasCount();
    }
    public ClientInfoBuilder setActive(boolean value) {
      z1();
      ClientInfo.applySetActive(b, value);
      return this;
    }
    public ClientInfoBuilder clearActive() {
      z1();
      ClientInfo.applyClearActive(b);
      return this;
    }

    @Override
    public String getKey() {
      return b.getKey();
    }
    @Override
    public k.h.e.g_2
        getKeyBytes() {
      return b.getKeyBytes();
    }
    public ClientInfoBuilder setLocale(
        String value) {
      z1();
      ClientInfo.applySetLocale(b, value);
      return this;
    }
    public ClientInfoBuilder clearLocale() {
      z1();
      ClientInfo.applyClearLocale(b);
      return this;
    }
    public ClientInfoBuilder setLocaleBytes(
        k.h.e.g_2 value) {
      z1();
      ClientInfo.applySetLocaleBytes(b, value);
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
        return new ClientInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ClientInfoBuilder();
      }
      case VISIT: {
        k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
        ClientInfo other = (ClientInfo) arg1;
        // Each scalar field is merged with "non-default" as its presence test, the same rule the
        // serializer uses.
        name_ = visitor.p(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        channel_ = visitor.p(
            !channel_.isEmpty(), channel_,
            !other.channel_.isEmpty(), other.channel_);
        level_ = visitor.l(level_ != 0, level_,
            other.level_ != 0, other.level_);
        // For the boolean, only true counts as set, so merging can turn false into true but never
        // true into false.
        active_ = visitor.u(active_, active_,
            other.active_, other.active_);
        locale_ = visitor.p(
            !locale_.isEmpty(), locale_,
            !other.locale_.isEmpty(), other.locale_);
        k.h.e.q_2.k_2 mergeVisitor = k.h.e.q_2.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        k.h.e.h_2 input = (k.h.e.h_2) arg0;
        k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 0 ends input; unknown tags are skipped and end the loop if skipping fails.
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
              // Tags follow (field number << 3) | wire type: 10 = field 1 string, 18 = 2, 42 = 5;
              // 24 and 32 are varint fields 3 and 4.
              case 10: {
                // Repeated occurrences of a field overwrite earlier ones.
                String s = input.W();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.W();

                channel_ = s;
                break;
              }
              case 24: {

                level_ = input.Y();
                break;
              }
              case 32: {

                active_ = input.s();
                break;
              }
              case 42: {
                String s = input.W();

                locale_ = s;
                break;
              }
            }
          }
        } catch (k.h.e.t_2 e) {
          // Checked parse errors are wrapped as RuntimeException along with the partial message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new k.h.e.t_2(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {

        // Lazily created under the class lock; the volatile field makes the double check sound.
        if (PARSER == null) {    synchronized (app.settings.ClientInfo.class) {
            if (PARSER == null) {
              PARSER = new k.h.e.q_2.c<app.settings.ClientInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final app.settings.ClientInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ClientInfo();
    // Freezes the shared default instance when the class loads.
    DEFAULT_INSTANCE.A1();
  }

  public static ClientInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k.h.e.g0<ClientInfo> PARSER;

  public static k.h.e.g0<ClientInfo> parser() {
    return DEFAULT_INSTANCE.Z0();
  }

  public static void applySetName(app.settings.ClientInfo arg0, String arg1) {
    arg0.setName(arg1);
  }

  public static void applySetNameBytes(app.settings.ClientInfo arg0, k.h.e.g_2 arg1) {
    arg0.setNameBytes(arg1);
  }

  public static void applyClearName(app.settings.ClientInfo arg0) {
    arg0.clearName();
  }

  public static void applySetChannel(app.settings.ClientInfo arg0, String arg1) {
    arg0.setChannel(arg1);
  }

  public static void applySetChannelBytes(app.settings.ClientInfo arg0, k.h.e.g_2 arg1) {
    arg0.setChannelBytes(arg1);
  }

  public static void applyClearChannel(app.settings.ClientInfo arg0) {
    arg0.clearChannel();
  }

  public static void applySetLevel(app.settings.ClientInfo arg0, int arg1) {
    arg0.setLevel(arg1);
  }

  public static void applyClearLevel(app.settings.ClientInfo arg0) {
    arg0.clearLevel();
  }

  public static void applySetActive(app.settings.ClientInfo arg0, boolean arg1) {
    arg0.setActive(arg1);
  }

  public static void applyClearActive(app.settings.ClientInfo arg0) {
    arg0.clearActive();
  }

  public static void applySetLocale(app.settings.ClientInfo arg0, String arg1) {
    arg0.setLocale(arg1);
  }

  public static void applySetLocaleBytes(app.settings.ClientInfo arg0, k.h.e.g_2 arg1) {
    arg0.setLocaleBytes(arg1);
  }

  public static void applyClearLocale(app.settings.ClientInfo arg0) {
    arg0.clearLocale();
  }

  public static app.settings.ClientInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}

package app.settings;

public final class NamedItems extends
    k.h.e.q_2<NamedItems, NamedItems.Builder> implements
    NamedItemsOrBuilder {
  private NamedItems() {
    // items_ starts as the shared empty list from s1. It is replaced by a private copy before its
    // first write.
    items_ = k.h.e.q_2.s1();
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_ = "";
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public k.h.e.g_2
      getNameBytes() {
    // Each call builds new bytes from name_.
    return k.h.e.g_2.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    // A null name throws NullPointerException here, and name_ stays unchanged.
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {

    // Clearing restores the default instance's name, which is the empty string it was initialized
    // with.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      k.h.e.g_2 value) {
    value.getClass();
    k.h.e.a.e1(value);

    // Bytes are decoded as UTF-8 and kept as a String. getNameBytes re-encodes the name on each
    // call.
    name_ = value.toStringUtf8();
  }

  public static final int ITEMS_FIELD_NUMBER = 2;
  private k.h.e.s_2.j_2<ClientInfo> items_;
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  @java.lang.Override
  public java.util.List<ClientInfo> getItemsList() {
    // The internal list itself is returned, not a copy. The Builder's getItemsList wraps it in an
    // unmodifiable view.
    return items_;
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  public java.util.List<? extends KeyValueOrBuilder>
      getItemOrBuilderList() {
    return items_;
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  @java.lang.Override
  public int getItemCount() {
    return items_.size();
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  @java.lang.Override
  public ClientInfo getItem(int index) {
    return items_.get(index);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  public KeyValueOrBuilder getItemOrBuilder(
      int index) {
    return items_.get(index);
  }
  private void ensureItemsIsMutable() {
    k.h.e.s_2.j_2<ClientInfo> tmp = items_;
    // Every mutation checks Y0 first. When Y0 is false, the list is swapped for a K1 copy so that
    // the shared or frozen list is never altered.
    if (!tmp.Y0()) {
      items_ = k.h.e.q_2.K1(tmp);
    }
  }

  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void setItem(
      int index, ClientInfo value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.set(index, value);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void setItemBuilder(
      int index, ClientInfo.Builder builderForValue) {
    ensureItemsIsMutable();
    items_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItem(ClientInfo value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(value);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItemAt(
      int index, ClientInfo value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(index, value);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItemBuilder(
      ClientInfo.Builder builderForValue) {
    ensureItemsIsMutable();
    items_.add(builderForValue.build());
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItemBuilderAt(
      int index, ClientInfo.Builder builderForValue) {
    ensureItemsIsMutable();
    items_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addAllItems(
      java.lang.Iterable<? extends ClientInfo> values) {
    ensureItemsIsMutable();
    k.h.e.a.Q(
        values, items_);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void clearItems() {
    items_ = k.h.e.q_2.s1();
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void removeItem(int index) {
    ensureItemsIsMutable();
    // An index outside 0..size-1 throws, following List.remove.
    items_.remove(index);
  }

  // Writes the name, if set, and every item to the output stream.
  @java.lang.Override
  public void Y(k.h.e.i_2 output)
      throws java.io.IOException {
    // An empty name is not written. Items are written one by one in list order, so an empty list
    // adds no bytes.
    if (!name_.isEmpty()) {
      output.o1(1, getName());
    }
    for (int i = 0; i < items_.size(); i++) {
      output.S0(2, items_.get(i));
    }
  }

  // Computes the serialized size once and caches it.
  @java.lang.Override
  public int z0() {
    // A cached size of -1 means the size has not been computed. The item mutators shown do not
    // reset it.
    int size = c_3;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!name_.isEmpty()) {
      size += k.h.e.i_2.Z(1, getName());
    }
    for (int i = 0; i < items_.size(); i++) {
      size += k.h.e.i_2.L(2, items_.get(i));
    }
    c_3 = size;
    return size;
  }

  public static NamedItems parseFrom(
      byte[] data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
  }
  public static NamedItems parseFrom(
      byte[] data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedItems parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NamedItems parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseDelimitedFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NamedItems parseFrom(
      k.h.e.g_2 data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
  }
  public static NamedItems parseFrom(
      k.h.e.g_2 data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedItems parseFrom(k.h.e.h_2 input)
      throws java.io.IOException {
    return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseFrom(
      k.h.e.h_2 input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.J();
  }
  public static Builder newBuilder(NamedItems prototype) {
    return DEFAULT_INSTANCE.J().D1(prototype);
  }

  /**
   * Protobuf type {@code app.settings.NamedItems}
   */
  public static final class Builder extends
      k.h.e.q_2.b<
        NamedItems, Builder> implements
      NamedItemsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return b.getName();
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public k.h.e.g_2
        getNameBytes() {
      return b.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      z1();
      b.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      z1();
      b.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        k.h.e.g_2 value) {
      z1();
      b.setNameBytes(value);
      return this;
    }

    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public java.util.List<ClientInfo> getItemsList() {
      // Callers can read the list but not change it, except through the builder methods.
      return java.util.Collections.unmodifiableList(
          b.getItemsList());
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public int getItemCount() {
      return b.getItemCount();
    }/**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public ClientInfo getItem(int index) {
      return b.getItem(index);
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder setItem(
        int index, ClientInfo value) {
      z1();
      b.setItem(index, value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder setItemBuilder(
        int index, ClientInfo.Builder builderForValue) {
      z1();
      b.setItemBuilder(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItem(ClientInfo value) {
      z1();
      b.addItem(value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemAt(
        int index, ClientInfo value) {
      z1();
      b.addItemAt(index, value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemBuilder(
        ClientInfo.Builder builderForValue) {
      z1();
      b.addItemBuilder(builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemBuilderAt(
        int index, ClientInfo.Builder builderForValue) {
      z1();
      b.addItemBuilderAt(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addAllItems(
        java.lang.Iterable<? extends ClientInfo> values) {
      z1();
      b.addAllItems(values);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder clearItems() {
      z1();
      b.clearItems();
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder removeItem(int index) {
      z1();
      b.removeItem(index);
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
        return new NamedItems();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // name_ is an immutable String, so only the item list needs handling when the message is
        // frozen.
        items_.i();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
        NamedItems other = (NamedItems) arg1;
        name_ = visitor.p(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        // Item lists are combined by visitor.t. Presence bits are OR'd in only when the visitor is
        // k_2.a.
        items_ = visitor.t(items_, other.items_);
        if (visitor == k.h.e.q_2.k_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        k.h.e.h_2 input = (k.h.e.h_2) arg0;
        k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is (1<<3)|2 and tag 18 is (2<<3)|2, meaning length-delimited fields 1 and
              // 2.
              case 10: {
                name_ = input.W();
                break;
              }
              case 18: {
                // This is the same copy-before-write check as ensureItemsIsMutable. Each tag 18
                // appends one item, so repeated entries build up in wire order.
                if (!items_.Y0()) {
                  items_ = k.h.e.q_2.K1(items_);
                }
                items_.add(input.F(ClientInfo.parser(), extensionRegistry));
                break;
              }
              default: {
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (k.h.e.t_2 e) {
            // Errors are wrapped with the partly parsed message attached, because m1 cannot throw
            // checked exceptions.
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
        // This is double-checked locking on the volatile PARSER, so at most one parser is created.
        k.h.e.g0<NamedItems> parser = PARSER;
        if (parser == null) {
          synchronized (NamedItems.class) {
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
    return DEFAULT_INSTANCE;
  }


  private static final NamedItems DEFAULT_INSTANCE;
  static {
    // The single default instance is shared by parsing and builder creation.
    NamedItems defaultInstance = new NamedItems();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.A1();
  }

  public static NamedItems getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k.h.e.g0<NamedItems> PARSER;

  public static k.h.e.g0<NamedItems> parser() {
    return DEFAULT_INSTANCE.Z0();
  }
}

/*
 * Holds a protobuf-lite message with a UTF-8 text name in field 1 and a repeated list of
 * ClientInfo messages in field 2, together with its wire encoding, parsing and a builder. The
 * message's own setters are private, so callers change values through Builder, which calls
 * copyOnWrite and then the matching private setter on its held instance. The protobuf runtime
 * drives decoding, merging and freezing through dynamicMethod, passing an operation code:
 * MERGE_FROM_STREAM decodes fields, VISIT merges two messages, and MAKE_IMMUTABLE freezes the item
 * list. One frozen DEFAULT_INSTANCE serves as the empty message, as the prototype for every parse
 * and new builder, and as the source of a lazily created shared parser.
 */
package app.settings;

public final class NamedItems extends
    com.google.protobuf.GeneratedMessageLite<NamedItems, NamedItems.Builder> implements
    NamedItemsOrBuilder {
  private NamedItems() {
    // items_ starts as the shared empty list from emptyProtobufList. It is replaced by a private copy before its
    // first write.
    items_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * An empty name counts as unset, so writeTo and getSerializedSize both leave it out of the
   * output.
   */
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
  public com.google.protobuf.ByteString
      getNameBytes() {
    // Encodes name_ to UTF-8 on every call; the result is not stored, so repeated calls repeat the
    // work.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    // Throws NullPointerException on a null value before name_ is assigned, so a failed call keeps
    // the current name.
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {

    // The default instance is never changed after the static block, so this restores the value the
    // name had at construction.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
    // Rejects bytes that are not valid UTF-8, so the name is never set from malformed input.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    name_ = value.toStringUtf8();
  }

  public static final int ITEMS_FIELD_NUMBER = 2;
  /**
   * May hold a shared or frozen list; in-place changes go through ensureItemsIsMutable, or the
   * same isModifiable check in MERGE_FROM_STREAM.
   */
  private com.google.protobuf.Internal.ProtobufList<ClientInfo> items_;
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  @java.lang.Override
  public java.util.List<ClientInfo> getItemsList() {
    // Returns the internal list itself, not a copy; once MAKE_IMMUTABLE has run on this message,
    // that list is frozen.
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
    // Throws IndexOutOfBoundsException unless 0 <= index < getItemCount().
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
    com.google.protobuf.Internal.ProtobufList<ClientInfo> tmp = items_;
    // Every mutation checks isModifiable first. When it is false, the list is swapped for a mutableCopy so that
    // the shared or frozen list is never altered.
    if (!tmp.isModifiable()) {
      items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void setItem(
      int index, ClientInfo value) {
    value.getClass();
  // Null is rejected on the line above before the list is copied, so a failed call leaves items_
  // unchanged.
  ensureItemsIsMutable();
    items_.set(index, value);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void setItemBuilder(
      int index, ClientInfo.ClientInfoBuilder builderForValue) {
    ensureItemsIsMutable();
    // Stores the message built from builderForValue at call time, so later changes to that builder
    // do not reach this list; index must name an existing position.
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
    // Index may run from 0 to the current size inclusive, and later items shift up by one: adding
    // at index 1 to [a, b] gives [a, value, b].
    items_.add(index, value);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItemBuilder(
      ClientInfo.ClientInfoBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(builderForValue.build());
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addItemBuilderAt(
      int index, ClientInfo.ClientInfoBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void addAllItems(
      java.lang.Iterable<? extends ClientInfo> values) {
    ensureItemsIsMutable();
    // Appends the values in iteration order after any existing items.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, items_);
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void clearItems() {
    // Replaces the list rather than emptying it in place, so a list already handed out by
    // getItemsList keeps its contents.
    items_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <code>repeated .app.settings.ClientInfo items = 2;</code>
   */
  private void removeItem(int index) {
    ensureItemsIsMutable();
    // Later items shift down by one: removing index 0 from [a, b, c] leaves [b, c].
    items_.remove(index);
  }

  // Writes the name, if set, and every item to the output stream.
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // The empty-name test must match the one in getSerializedSize, since the cached size has to
    // count exactly the bytes written here.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(2, items_.get(i));
    }
  }

  // Computes the serialized size once and caches it.
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size not yet computed; once cached, the value is returned without recomputation,
    // so it reflects the fields as they were at the first call.
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each part counts tag, length prefix and payload: a name of ab adds 1 + 1 + 2 = 4 bytes, and
    // an item whose own encoding is 5 bytes adds 1 + 1 + 5 = 7, for 11 in total.
    if (!name_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getName());
    }
    for (int i = 0; i < items_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, items_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, and field
   * decoding then happens in dynamicMethod under MERGE_FROM_STREAM.
   */
  public static NamedItems parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NamedItems parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedItems parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then that many bytes, so several messages can follow each
   * other on one stream.
   */
  public static NamedItems parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NamedItems parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NamedItems parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedItems parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedItems parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from DEFAULT_INSTANCE, so a new builder begins with an empty name and no items.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(NamedItems prototype) {
    // Merging onto the empty default copies the prototype: its name when non-empty, and all its
    // items in order.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code app.settings.NamedItems}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        NamedItems, Builder> implements
      NamedItemsOrBuilder {
    /**
     * Every mutator below calls copyOnWrite before touching instance, so a message already
     * returned by build keeps its values; getters read instance directly.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public java.util.List<ClientInfo> getItemsList() {
      // Wrapped so callers cannot change the builder's list except through its methods, which
      // perform the copyOnWrite step.
      return java.util.Collections.unmodifiableList(
          instance.getItemsList());
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public int getItemCount() {
      return instance.getItemCount();
    }/**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    @java.lang.Override
    public ClientInfo getItem(int index) {
      return instance.getItem(index);
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder setItem(
        int index, ClientInfo value) {
      copyOnWrite();
      instance.setItem(index, value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder setItemBuilder(
        int index, ClientInfo.ClientInfoBuilder builderForValue) {
      copyOnWrite();
      instance.setItemBuilder(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItem(ClientInfo value) {
      copyOnWrite();
      instance.addItem(value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemAt(
        int index, ClientInfo value) {
      copyOnWrite();
      instance.addItemAt(index, value);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemBuilder(
        ClientInfo.ClientInfoBuilder builderForValue) {
      copyOnWrite();
      instance.addItemBuilder(builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addItemBuilderAt(
        int index, ClientInfo.ClientInfoBuilder builderForValue) {
      copyOnWrite();
      instance.addItemBuilderAt(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder addAllItems(
        java.lang.Iterable<? extends ClientInfo> values) {
      copyOnWrite();
      instance.addAllItems(values);
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder clearItems() {
      copyOnWrite();
      instance.clearItems();
      return this;
    }
    /**
     * <code>repeated .app.settings.ClientInfo items = 2;</code>
     */
    public Builder removeItem(int index) {
      copyOnWrite();
      instance.removeItem(index);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // The runtime requests one operation per call; cases that break instead of returning fall
    // through to the final return of DEFAULT_INSTANCE.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh message with an empty name and the shared empty item list.
        return new NamedItems();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the item list, so any later change must first make a mutable copy; the name
        // needs no step because String is immutable.
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        NamedItems other = (NamedItems) arg1;
        // With the merge visitor, the other name replaces this one only when it is non-empty, and
        // the other items are appended: merging an empty name with items [y] into name a with
        // items [x] gives name a with items [x, y].
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        items_ = visitor.visitList(items_, other.items_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag combines field number and wire type as number * 8 + type; 0 means the input
            // has ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2, length-delimited; a repeated name tag overwrites,
              // so the last one read wins.
              case 10: {
                name_ = input.readStringRequireUtf8();
                break;
              }
              // 18 is field 2 with wire type 2; each occurrence appends one ClientInfo, so items
              // keep their wire order, and the list may still be the shared empty or a frozen one,
              // hence the copy check.
              case 18: {
                if (!items_.isModifiable()) {
                  items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(input.readMessage(ClientInfo.parser(), extensionRegistry));
                break;
              }
              default: {
                // Unknown fields are read past and discarded; skipField returns false on an
                // end-group tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors are wrapped with the partly parsed message attached, because dynamicMethod cannot throw
            // checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are converted to InvalidProtocolBufferException so both kinds of
            // failure reach the runtime in the same wrapped form, with the partly parsed message
            // attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        // Breaks to the shared return of DEFAULT_INSTANCE.
        break;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: the volatile PARSER is read once without locking, and read
        // again under the class lock so concurrent first calls create only one parser.
        com.google.protobuf.Parser<NamedItems> parser = PARSER;
        if (parser == null) {
          synchronized (NamedItems.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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


  /**
   * Created and frozen once when the class loads, then shared as the empty message and as the
   * prototype for parsing and builders.
   */
  private static final NamedItems DEFAULT_INSTANCE;
  static {
    NamedItems defaultInstance = new NamedItems();
    DEFAULT_INSTANCE = defaultInstance;
    // Freezes its item list through MAKE_IMMUTABLE, so the shared default cannot be changed
    // through getItemsList.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static NamedItems getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<NamedItems> PARSER;

  public static com.google.protobuf.Parser<NamedItems> parser() {
    // Goes through dynamicMethod with GET_PARSER, which returns the one cached parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}

/*
 * A protobuf-lite message with three string fields, an unsigned 32-bit int field and a bool field
 * (field numbers 1 to 5), read through the KeyValueOrBuilder getters getValue, getUnit, getCount,
 * hasCount and getKey. Callers change values through ClientInfoBuilder, which calls copyOnWrite
 * and then reaches the private setters through the public static apply* methods. writeTo and
 * getSerializedSize both skip any field at its default (empty string, 0, false), and the size is
 * cached in memoizedSerializedSize. The parseFrom overloads and GeneratedMessageLite work through
 * dynamicMethod, and one immutable DEFAULT_INSTANCE seeds builders, the parser and the string
 * clear methods.
 */
package app.settings;

import java.io.IOException;

public final class ClientInfo extends com.google.protobuf.GeneratedMessageLite<ClientInfo, ClientInfo.ClientInfoBuilder> implements app.settings.KeyValueOrBuilder {
  /**
   * Strings start as empty, not null, because writeTo, getSerializedSize and VISIT call isEmpty on
   * them; level_ and active_ keep Java's defaults of 0 and false.
   */
  private ClientInfo() {
    name_ = "";
    channel_ = "";
    locale_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public String getValue() {
    // Returns name_, the field-1 string; writeTo and getSerializedSize also read field 1 through
    // this getter.
    return name_;
  }
  @Override
  public com.google.protobuf.ByteString
      getValueBytes() {
    // Encodes name_ to UTF-8 again on each call rather than caching the bytes; for example "ab"
    // gives a two-byte ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    // getClass() is called only for its side effect: a null value throws NullPointerException here
    // before name_ changes, so name_ stays non-null.
    value.getClass();

    name_ = value;
  }
  @SuppressWarnings("unused")
  private void clearName() {

    // The default comes from DEFAULT_INSTANCE, whose name_ is the constructor's empty string, so a
    // cleared name is skipped again by writeTo.
    name_ = getDefaultInstance().getValue();
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
  // Null is rejected first, then bytes that are not valid UTF-8 throw IllegalArgumentException, so
  // name_ only receives bytes that decode cleanly.
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    name_ = value.toStringUtf8();
  }

  public static final int CHANNEL_FIELD_NUMBER = 2;
  private String channel_;
  @Override
  public String getUnit() {
    return channel_;
  }
  @Override
  public com.google.protobuf.ByteString
      getUnitBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(channel_);
  }
  private void setChannel(
      String value) {
    // Same null guard as setName; channel_ must stay non-null for the isEmpty checks in writeTo
    // and VISIT.
    value.getClass();

    channel_ = value;
  }
  @SuppressWarnings("unused")
  private void clearChannel() {

    channel_ = getDefaultInstance().getUnit();
  }
  private void setChannelBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    channel_ = value.toStringUtf8();
  }

  public static final int LEVEL_FIELD_NUMBER = 3;
  private int level_;
  @Override
  public int getCount() {
    return level_;
  }
  private void setLevel(int value) {
    
    // Any int is stored, negatives included; writeTo encodes it as uint32, so -1 is written as
    // five varint bytes after the tag.
    level_ = value;
  }
  @SuppressWarnings("unused")
  private void clearLevel() {
    
    // Zero is the value that writeTo, getSerializedSize and VISIT treat as absent.
    level_ = 0;
  }

  public static final int ACTIVE_FIELD_NUMBER = 4;
  private boolean active_;
  @Override
  public boolean hasCount() {
    return active_;
  }
  private void setActive(boolean value) {
    
    // Only true is serialized, so after setActive(false) the wire form is the same as if the field
    // had never been set.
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
    return locale_;
  }
  @Override
  public com.google.protobuf.ByteString
      getKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(locale_);
  }
  private void setLocale(
      String value) {
    // Same null guard as setName, keeping locale_ non-null.
    value.getClass();

    locale_ = value;
  }
  @SuppressWarnings("unused")
  private void clearLocale() {

    locale_ = getDefaultInstance().getKey();
  }
  private void setLocaleBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
  com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    locale_ = value.toStringUtf8();
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    // Fields are written in field-number order, each only when it differs from its default, so a
    // message left entirely at defaults writes nothing.
    if (!name_.isEmpty()) {
      output.writeString(1, getValue());
    }
    if (!channel_.isEmpty()) {
      output.writeString(2, getUnit());
    }
    if (level_ != 0) {
      // writeUInt32 treats level_ as unsigned; for example 300 takes one tag byte plus two varint
      // bytes.
      output.writeUInt32(3, level_);
    }
    if (active_) {
      output.writeBool(4, active_);
    }
    if (!locale_.isEmpty()) {
      output.writeString(5, getKey());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize caches the serialized size; -1 means it has not been computed yet
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Each term mirrors a branch of writeTo, so the cached total matches what writeTo emits; for
    // example name_ "ab" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
    size = 0;
    if (!name_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getValue());
    }
    if (!channel_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getUnit());
    }
    if (level_ != 0) {
      size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, level_);
    }
    if (active_) {
      // A true bool costs two bytes: one for the tag and one for the value.
      size += com.google.protobuf.CodedOutputStream.computeBoolSize(4, active_);
    }
    if (!locale_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getKey());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ClientInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to
    // GeneratedMessageLite as the prototype for the parsed message.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ClientInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ClientInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ClientInfo parseFrom(java.io.InputStream input) throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // Reads a varint length prefix first, so several messages can follow one another in one
    // stream; at end of stream this returns null instead of a message.
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ClientInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ClientInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ClientInfoBuilder newBuilder() {
    // The builder starts from the immutable default, so every field begins at its default value.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
    // mergeFrom copies over only those fields of prototype that VISIT reports as present, meaning
    // non-empty, non-zero or true.
    return ((ClientInfoBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * Builder for ClientInfo.
   */
  public static final class ClientInfoBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ClientInfo, ClientInfoBuilder> implements
      app.settings.KeyValueOrBuilder {
    private ClientInfoBuilder() {
      // DEFAULT_INSTANCE is passed to the base Builder as the prototype for this builder.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getValue() {
      // Reads go straight to the wrapped instance without copying it.
      return instance.getValue();
    }
    @Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return instance.getValueBytes();
    }
    public ClientInfoBuilder setName(
        String value) {
      // copyOnWrite runs before every change so that a message already returned by build keeps its
      // values; the new value then goes through applySetName to the private setter.
      copyOnWrite();
      ClientInfo.applySetName(instance, value);
      return this;
    }
    public ClientInfoBuilder clearName() {
      copyOnWrite();
      ClientInfo.applyClearName(instance);
      return this;
    }
    public ClientInfoBuilder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ClientInfo.applySetNameBytes(instance, value);
      return this;
    }

    @Override
    public String getUnit() {
      return instance.getUnit();
    }
    @Override
    public com.google.protobuf.ByteString
        getUnitBytes() {
      return instance.getUnitBytes();
    }
    public ClientInfoBuilder setChannel(
        String value) {
      copyOnWrite();
      ClientInfo.applySetChannel(instance, value);
      return this;
    }
    public ClientInfoBuilder clearChannel() {
      copyOnWrite();
      ClientInfo.applyClearChannel(instance);
      return this;
    }
    public ClientInfoBuilder setChannelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ClientInfo.applySetChannelBytes(instance, value);
      return this;
    }

    @Override
    public int getCount() {
      return instance.getCount();
    }
    public ClientInfoBuilder setLevel(int value) {
      copyOnWrite();
      ClientInfo.applySetLevel(instance, value);
      return this;
    }
    public ClientInfoBuilder clearLevel() {
      copyOnWrite();
      ClientInfo.applyClearLevel(instance);
      return this;
    }

    @Override
    public boolean hasCount() {
      return instance.hasCount();
    }
    public ClientInfoBuilder setActive(boolean value) {
      copyOnWrite();
      ClientInfo.applySetActive(instance, value);
      return this;
    }
    public ClientInfoBuilder clearActive() {
      copyOnWrite();
      ClientInfo.applyClearActive(instance);
      return this;
    }

    @Override
    public String getKey() {
      return instance.getKey();
    }
    @Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    public ClientInfoBuilder setLocale(
        String value) {
      copyOnWrite();
      ClientInfo.applySetLocale(instance, value);
      return this;
    }
    public ClientInfoBuilder clearLocale() {
      copyOnWrite();
      ClientInfo.applyClearLocale(instance);
      return this;
    }
    public ClientInfoBuilder setLocaleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ClientInfo.applySetLocaleBytes(instance, value);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Returns a fresh instance with all fields at their defaults; builders and parsers fill in
        // this instance, not DEFAULT_INSTANCE.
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
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        ClientInfo other = (ClientInfo) arg1;
        // Each field passes a presence flag and a value for both this and other: a non-empty
        // string or non-zero level_ counts as present, and active_ is its own flag. A merge
        // therefore copies an other.level_ of 5 over a level_ of 0, while an empty other.name_
        // leaves name_ unchanged.
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        channel_ = visitor.visitString(
            !channel_.isEmpty(), channel_,
            !other.channel_.isEmpty(), other.channel_);
        level_ = visitor.visitInt(level_ != 0, level_,
            other.level_ != 0, other.level_);
        active_ = visitor.visitBoolean(active_, active_,
            other.active_, other.active_);
        locale_ = visitor.visitString(
            !locale_.isEmpty(), locale_,
            !other.locale_.isEmpty(), other.locale_);
        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which ends the loop; any other tag is the field
            // number shifted left three bits plus the wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped, so data written with extra fields still parses;
                // skipField returns false on an end-group tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2, field 1 as a length-delimited string; if field 1 appears again,
              // the later value overwrites the earlier one.
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                channel_ = s;
                break;
              }
              // 24 = (3 << 3) | 0, field 3 as a varint.
              case 24: {

                level_ = input.readUInt32();
                break;
              }
              // 32 = (4 << 3) | 0, field 4 as a varint.
              case 32: {

                active_ = input.readBool();
                break;
              }
              // 42 = (5 << 3) | 2, field 5 as a length-delimited string.
              case 42: {
                String s = input.readStringRequireUtf8();

                locale_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception, which is then wrapped in an
          // unchecked RuntimeException because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures become InvalidProtocolBufferException with the same message, so the
          // wrapper always carries one exception type.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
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

        // Double-checked locking: the volatile PARSER lets threads skip the lock once it is set,
        // and the second check inside the lock keeps two racing threads from each creating a
        // parser.
        if (PARSER == null) {    synchronized (app.settings.ClientInfo.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<app.settings.ClientInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for MethodToInvoke values that none of the cases above handle.
    throw new UnsupportedOperationException();
  }

  private static final app.settings.ClientInfo DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every field at its default, and then made immutable
    // before any builder or parser can use it.
    DEFAULT_INSTANCE = new ClientInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ClientInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClientInfo> PARSER;

  public static com.google.protobuf.Parser<ClientInfo> parser() {
    // getParserForType obtains the lazily created PARSER through the GET_PARSER case.
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * The builder changes the message only through these public static forwarders; each passes its
   * argument straight to the private method, which does any null and UTF-8 checks.
   */
  public static void applySetName(app.settings.ClientInfo arg0, String arg1) {
    arg0.setName(arg1);
  }

  public static void applySetNameBytes(app.settings.ClientInfo arg0, com.google.protobuf.ByteString arg1) {
    arg0.setNameBytes(arg1);
  }

  public static void applyClearName(app.settings.ClientInfo arg0) {
    arg0.clearName();
  }

  public static void applySetChannel(app.settings.ClientInfo arg0, String arg1) {
    arg0.setChannel(arg1);
  }

  public static void applySetChannelBytes(app.settings.ClientInfo arg0, com.google.protobuf.ByteString arg1) {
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

  public static void applySetLocaleBytes(app.settings.ClientInfo arg0, com.google.protobuf.ByteString arg1) {
    arg0.setLocaleBytes(arg1);
  }

  public static void applyClearLocale(app.settings.ClientInfo arg0) {
    arg0.clearLocale();
  }

  /**
   * Returns the same object as getDefaultInstance().
   */
  public static app.settings.ClientInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}

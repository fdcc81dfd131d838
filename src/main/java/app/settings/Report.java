/*
 * Defines a protocol buffer message holding an int value and a list of nested Entry messages, each
 * with a name, a count and two numbers backed by enums. In both message classes the mutators are
 * private: public builder methods call z1 and then forward to them on b, and m1's parsing case
 * sets the fields directly. Y writes a field only when it is not at its default, in field-number
 * order, and z0 adds up the matching size and keeps it in c_3. Every parseFrom helper passes the
 * class's static DEFAULT_INSTANCE to a static helper on q_2. Each class also keeps one PARSER,
 * created lazily and shared by all threads.
 */
package app.settings;

public final class Report extends
    k.h.e.q_2<Report, Report.ReportBuilder> implements
    ReportOrBuilder {
  /**
   * items_ starts from s1(), the same call clearItems uses, so a new instance and a cleared one
   * begin the same way; value_ keeps Java's default of 0.
   */
  private Report() {
    this.items_ = k.h.e.q_2.s1();
  }
  /**
   * No getter reads bitField0_; it changes only in m1's VISIT case, where the other message's bits
   * are ORed in.
   */
  private int bitField0_;
  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * Y and z0 treat 0 as unset and skip it, so a value explicitly set to 0 is not written and reads
   * back as 0 from the default.
   */
  private int value_;
  /**
   * @return The value.
   */
  @java.lang.Override
  public int getValue() {
    return value_;
  }
  /**
   * @param value The value to set.
   */
  private void setValue(int value) {

    value_ = value;
  }
  private void clearValue() {

    // Resetting to 0 gives the same output as never setting the value, because Y leaves out a zero
    // value.
    value_ = 0;
  }

  public static final int ITEMS_FIELD_NUMBER = 2;
  /**
   * getItemsList and getItemsOrBuilderList return items_ itself, not a copy; only the builder's
   * getItemsList wraps it read-only.
   */
  private k.h.e.s_2.j_2<Entry> items_;
  @java.lang.Override
  public java.util.List<Entry> getItemsList() {
    return items_;
  }
  public java.util.List<? extends EntryOrBuilder>
      getItemsOrBuilderList() {
    // Returns the same list object, typed as EntryOrBuilder elements, which works because Entry
    // implements EntryOrBuilder.
    return items_;
  }
  @java.lang.Override
  public int getItemsCount() {
    return items_.size();
  }
  @java.lang.Override
  public Entry getItems(int index) {
    // The index is not checked here; an index outside 0 to count minus 1 fails inside items_.get.
    return items_.get(index);
  }
  public EntryOrBuilder getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }
  /**
   * Runs before every in-place change to items_. When Y0() on the current list returns false,
   * items_ is replaced by the list K1 returns for it, and only then is the change made. clearItems
   * skips this step because it assigns a new list outright.
   */
  private void ensureItemsIsMutable() {
    k.h.e.s_2.j_2<Entry> tmp = items_;
    if (!tmp.Y0()) {
      items_ =
          k.h.e.q_2.K1(tmp);
     }
  }

  private void setItems(
      int index, Entry value) {
    // getClass() on a null argument throws NullPointerException, so a null entry is rejected
    // before the list is touched.
    value.getClass();
  ensureItemsIsMutable();
    items_.set(index, value);
  }
  private void setItems(
      int index, Entry.EntryBuilder builderForValue) {
    ensureItemsIsMutable();
    // Stores what builderForValue.build() returns at this moment; there is no explicit null check,
    // so a null builder throws when build is called, after ensureItemsIsMutable has already run.
    items_.set(index, builderForValue.build());
  }
  private void addItems(Entry value) {
    // Same null rejection through getClass() as in setItems.
    value.getClass();
  ensureItemsIsMutable();
    items_.add(value);
  }
  private void addItems(
      int index, Entry value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(index, value);
  }
  private void addItems(
      Entry.EntryBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(builderForValue.build());
  }
  private void addItems(
      int index, Entry.EntryBuilder builderForValue) {
    ensureItemsIsMutable();
    items_.add(index, builderForValue.build());
  }
  private void addAllItems(
      java.lang.Iterable<? extends Entry> values) {
    ensureItemsIsMutable();
    // The mutability step runs first so that Q receives items_ already prepared to take the
    // values.
    k.h.e.a.Q(
        values, items_);
  }
  private void clearItems() {
    // Assigns a new list instead of emptying the old one in place, so no mutability step is
    // needed.
    items_ = k.h.e.q_2.s1();
  }
  private void removeItems(int index) {
    ensureItemsIsMutable();
    // List removal shifts later entries down by one, so an index taken before this call may no
    // longer point at the same entry.
    items_.remove(index);
  }

  // Writes the message fields to the output stream.
  @java.lang.Override
  public void Y(k.h.e.i_2 output)
      throws java.io.IOException {
    // A zero value_ is not written at all. Each entry is then written under field 2 in list order,
    // so an empty list adds nothing.
    if (value_ != 0) {
      output.r1(1, value_);
    }
    for (int i = 0; i < items_.size(); i++) {
      output.S0(2, items_.get(i));
    }
  }

  // Computes the serialized size once and caches it.
  @java.lang.Override
  public int z0() {
    // If c_3 holds anything other than -1, it is returned without being recomputed; otherwise the
    // sum below is computed once and stored.
    int size = c_3;
    if (size != -1) return size;

    // Each condition here must match Y exactly. A field that Y writes but this method skips, or
    // the reverse, makes the stored size disagree with the bytes written. Example: value_ 0 and no
    // items gives a size of 0.
    size = 0;
    if (value_ != 0) {
      size += k.h.e.i_2.c0(1, value_);
    }
    for (int i = 0; i < items_.size(); i++) {
      size += k.h.e.i_2.L(2, items_.get(i));
    }
    c_3 = size;
    return size;
  }

  public static Report parseFrom(
      k.h.e.g_2 data)
      throws k.h.e.t_2 {
    // Every parseFrom overload passes DEFAULT_INSTANCE and the input to a static helper on q_2.
    // The g_2 and byte[] forms declare only t_2, while the stream forms declare IOException.
    return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
  }
  public static Report parseFrom(
      k.h.e.g_2 data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Report parseFrom(byte[] data)
      throws k.h.e.t_2 {
    return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
  }
  public static Report parseFrom(
      byte[] data,
      k.h.e.n_2 extensionRegistry)
      throws k.h.e.t_2 {
    return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Report parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
  }
  public static Report parseFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Report parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited forms use O1 and P1 in place of the helpers that parseFrom uses on the same
    // stream type.
    return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
  }
  public static Report parseDelimitedFrom(
      java.io.InputStream input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Report parseFrom(k.h.e.h_2 input)
      throws java.io.IOException {
    // Takes the same h_2 input type that MERGE_FROM_STREAM in m1 reads tags from.
    return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static Report parseFrom(
      k.h.e.h_2 input,
      k.h.e.n_2 extensionRegistry)
      throws java.io.IOException {
    return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ReportBuilder newBuilder() {
    // Builders come from DEFAULT_INSTANCE.J(). The prototype form then passes the prototype to D1
    // on that new builder and returns what D1 returns.
    return DEFAULT_INSTANCE.J();
  }
  public static ReportBuilder newBuilder(Report prototype) {
    return DEFAULT_INSTANCE.J().D1(prototype);
  }

  /**
   * The public way to change a Report. Each mutator calls z1() first, then the private Report
   * method of the same name on b, and returns this for chaining. Getters read b without calling
   * z1.
   */
  public static final class ReportBuilder extends
      k.h.e.q_2.b<
        Report, ReportBuilder> implements
      ReportOrBuilder {
    // Construct using Report.newBuilder()
    private ReportBuilder() {
      // Passes DEFAULT_INSTANCE to the parent constructor; m1's NEW_BUILDER case is the only call
      // to it in this class.
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The value.
     */
    @java.lang.Override
    public int getValue() {
      return b.getValue();
    }
    /**
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public ReportBuilder setValue(int value) {
      // z1() must run before the change reaches b. Every mutator in this builder keeps that order,
      // and a new mutator should too.
      z1();
      b.setValue(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public ReportBuilder clearValue() {
      z1();
      b.clearValue();
      return this;
    }

    @java.lang.Override
    public java.util.List<Entry> getItemsList() {
      // Wrapped read-only so callers cannot edit the list directly. Changes must go through the
      // add, set, remove and clear methods, which each call z1 first.
      return java.util.Collections.unmodifiableList(
          b.getItemsList());
    }
    @java.lang.Override
    public int getItemsCount() {
      return b.getItemsCount();
    }
    @java.lang.Override
    public Entry getItems(int index) {
      return b.getItems(index);
    }
    public ReportBuilder setItems(
        int index, Entry value) {
      z1();
      b.setItems(index, value);
      return this;
    }
    public ReportBuilder setItems(
        int index, Entry.EntryBuilder builderForValue) {
      z1();
      b.setItems(index, builderForValue);
      return this;
    }
    public ReportBuilder addItems(Entry value) {
      z1();
      b.addItems(value);
      return this;
    }
    public ReportBuilder addItems(
        int index, Entry value) {
      z1();
      b.addItems(index, value);
      return this;
    }
    public ReportBuilder addItems(
        Entry.EntryBuilder builderForValue) {
      z1();
      b.addItems(builderForValue);
      return this;
    }
    public ReportBuilder addItems(
        int index, Entry.EntryBuilder builderForValue) {
      z1();
      b.addItems(index, builderForValue);
      return this;
    }
    /**
     * Hands the whole iterable to Report.addAllItems after z1(), so the mutability step runs once
     * for the batch, not once per element.
     */
    public ReportBuilder addAllItems(
        java.lang.Iterable<? extends Entry> values) {
      z1();
      b.addAllItems(values);
      return this;
    }
    public ReportBuilder clearItems() {
      z1();
      b.clearItems();
      return this;
    }
    public ReportBuilder removeItems(int index) {
      z1();
      b.removeItems(index);
      return this;
    }

  }
  /**
   * One dispatch point for the per-message operations named by l_2. Each case returns its own
   * result, and any operation not listed throws UnsupportedOperationException.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object m1(
      k.h.e.q_2.l_2 method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Goes through the private constructor, so the new instance starts with items_ from s1()
        // and value_ at 0.
        return new Report();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only items_ gets a call here, since value_ is a primitive int.
        items_.i();
        return null;
      }
      case NEW_BUILDER: {
        return new ReportBuilder();
      }
      case VISIT: {
        // Each scalar is passed with a flag saying whether it is nonzero, on both sides, so 0 is
        // what counts as unset. The two lists go to t, and each result replaces the field on this
        // instance.
        k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
        Report other = (Report) arg1;
        value_ = visitor.l(value_ != 0, value_,
            other.value_ != 0, other.value_);
        items_ = visitor.t(items_, other.items_);
        if (visitor == k.h.e.q_2.k_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        // Fills this instance in place from input. The loop ends when X() returns tag 0, or when
        // g0 returns false for a tag not handled below.
        k.h.e.h_2 input = (k.h.e.h_2) arg0;
        k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A repeated tag 8 overwrites the
              // field, so the last value read wins.
              case 8: {
                value_ = input.Y();
                break;
              }
              // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each occurrence appends one Entry
              // read with Entry.parser(), so a Report that already has two entries ends with five
              // after reading three more. The inline check repeats ensureItemsIsMutable.
              case 18: {
                if (!items_.Y0()) {
                  items_ =
                      k.h.e.q_2.K1(items_);
                }
                items_.add(
                    input.F(Entry.parser(), extensionRegistry));
                break;
              }
              default: {
                // Tags not handled above go to g0; a false result ends the loop early and keeps
                // the fields read so far.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (k.h.e.t_2 e) {
          // Parse failures leave m1 as a RuntimeException, with this partly filled instance
          // attached through setUnfinishedMessage. An IOException is first wrapped in a new t_2
          // that carries its message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new k.h.e.t_2(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // MERGE_FROM_STREAM falls into this case after finishing normally, so that operation
        // returns DEFAULT_INSTANCE, not this; the merged data stays in this instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation. The read without the lock skips locking once PARSER is set, and
        // the second read inside the lock stops two racing threads from each creating a parser.
        k.h.e.g0<Report> parser = PARSER;
        if (parser == null) {
          synchronized (Report.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new k.h.e.q_2.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    default:
      throw new UnsupportedOperationException();
    }
  }


  /**
   * Shared starting point for parseFrom, newBuilder, ReportBuilder and parser(). The static block
   * builds it with the private constructor and stores it before calling A1() on it.
   */
  private static final Report DEFAULT_INSTANCE;
  static {
    Report defaultInstance = new Report();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.A1();
  }

  public static Report getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Declared volatile so that a parser published inside GET_PARSER's synchronized block is seen by
   * threads that read PARSER without the lock.
   */
  private static volatile k.h.e.g0<Report> PARSER;

  public static k.h.e.g0<Report> parser() {
    // Goes through DEFAULT_INSTANCE.Z0() rather than reading PARSER directly.
    return DEFAULT_INSTANCE.Z0();
  }


  /**
   * Nested message for one list item. name is a String, status and prefix are stored as raw enum
   * numbers, and count is a plain int. As in Report, the mutators are private and are reached
   * through EntryBuilder or m1's parsing.
   */
  public static final class Entry extends
      k.h.e.q_2<
          Entry, Entry.EntryBuilder> implements
      EntryOrBuilder {
    private Entry() {
      // name_ starts as an empty string rather than null, so the isEmpty() calls in Y, z0 and
      // VISIT can run on a new instance.
      name_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    private java.lang.String name_;
    /**
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    /**
     * @return The bytes for name.
     */
    @java.lang.Override
    public k.h.e.g_2
        getNameBytes() {
      // Builds the bytes from name_ through copyFromUtf8 on every call; nothing is stored between
      // calls.
      return k.h.e.g_2.copyFromUtf8(name_);
    }
    /**
     * @param value The name to set.
     */
    private void setName(
        java.lang.String value) {
      // getClass() throws NullPointerException for a null value, so this setter never leaves name_
      // null.
      value.getClass();

      name_ = value;
    }
    private void clearName() {

      // Copies the name from DEFAULT_INSTANCE instead of writing a literal, so a cleared name
      // matches whatever the default instance holds.
      name_ = getDefaultInstance().getName();
    }
    /**
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        k.h.e.g_2 value) {
      value.getClass();
      // The null check and the e1 call both happen before name_ is assigned, so if either throws,
      // the old name stays.
      k.h.e.a.e1(value);

      name_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * @return The enum numeric value on the wire for status.
     */
    @java.lang.Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {

      // There is no range check: any int is stored, and Y later writes it as is unless it equals
      // UNKNOWN_STATUS's number.
      status_ = value;
    }
    /**
     * @return The status.
     */
    @java.lang.Override
    public Status getStatus() {
      // forNumber may return null for a stored number, and that case maps to UNRECOGNIZED.
      // getStatusValue still returns the raw number, for example one stored through setStatusValue
      // that has no matching constant.
      Status result = Status.forNumber(status_);
      return result == null ? Status.UNRECOGNIZED : result;
    }
    /**
     * @param value The status to set.
     */
    private void setStatus(Status value) {
      value.getClass();
      // Stores only the number; a null Status throws at getClass() before status_ changes.
      status_ = value.getNumber();

    }
    private void clearStatus() {

      status_ = 0;
    }

    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;
    /**
     * @return The count.
     */
    @java.lang.Override
    public int getCount() {
      return count_;
    }
    /**
     * @param value The count to set.
     */
    private void setCount(int value) {

      count_ = value;
    }
    private void clearCount() {

      count_ = 0;
    }

    public static final int PREFIX_FIELD_NUMBER = 4;
    private int prefix_;
    /**
     * @return The enum numeric value on the wire for prefix.
     */
    @java.lang.Override
    public int getPrefixValue() {
      return prefix_;
    }
    /**
     * @param value The enum numeric value on the wire for prefix to set.
     */
    private void setPrefixValue(int value) {

      // Like setStatusValue, this accepts any int without checking it against Details.
      prefix_ = value;
    }
    /**
     * @return The prefix.
     */
    @java.lang.Override
    public Details getPrefix() {
      // Uses the same fallback as getStatus: a number that forNumber does not map comes back as
      // Details.UNRECOGNIZED.
      Details result = Details.forNumber(prefix_);
      return result == null ? Details.UNRECOGNIZED : result;
    }
    /**
     * @param value The prefix to set.
     */
    private void setPrefix(Details value) {
      value.getClass();
      prefix_ = value.getNumber();

    }
    private void clearPrefix() {

      prefix_ = 0;
    }

    // Writes the message fields to the output stream.
    @java.lang.Override
    public void Y(k.h.e.i_2 output)
        throws java.io.IOException {
      // Each field is written only when it is not at its default: a non-empty name, a status other
      // than UNKNOWN_STATUS's number, a nonzero count, and a prefix other than UNKNOWN_PREFIX's
      // number. An Entry with all four at their defaults writes no bytes.
      if (!name_.isEmpty()) {
        output.o1(1, getName());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        output.E0(2, status_);
      }
      if (count_ != 0) {
        output.r1(3, count_);
      }
      if (prefix_ != Details.UNKNOWN_PREFIX.getNumber()) {
        output.E0(4, prefix_);
      }
    }

    // Computes the serialized size once and caches it.
    @java.lang.Override
    public int z0() {
      // Stores its result the same way as Report.z0. The four conditions below copy those in Y and
      // must keep doing so for the stored size to match the bytes written.
      int size = c_3;
      if (size != -1) return size;

      size = 0;
      if (!name_.isEmpty()) {
        size += k.h.e.i_2.Z(1, getName());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        size += k.h.e.i_2.s(2, status_);
      }
      if (count_ != 0) {
        size += k.h.e.i_2.c0(3, count_);
      }
      if (prefix_ != Details.UNKNOWN_PREFIX.getNumber()) {
        size += k.h.e.i_2.s(4, prefix_);
      }
      c_3 = size;
      return size;
    }

    public static Entry parseFrom(
        k.h.e.g_2 data)
        throws k.h.e.t_2 {
      // Uses the same q_2 helpers as Report's parseFrom, passing Entry's own DEFAULT_INSTANCE.
      return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
    }
    public static Entry parseFrom(
        k.h.e.g_2 data,
        k.h.e.n_2 extensionRegistry)
        throws k.h.e.t_2 {
      return k.h.e.q_2.R1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Entry parseFrom(byte[] data)
        throws k.h.e.t_2 {
      return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
    }
    public static Entry parseFrom(
        byte[] data,
        k.h.e.n_2 extensionRegistry)
        throws k.h.e.t_2 {
      return k.h.e.q_2.X1(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Entry parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
    }
    public static Entry parseFrom(
        java.io.InputStream input,
        k.h.e.n_2 extensionRegistry)
        throws java.io.IOException {
      return k.h.e.q_2.V1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Entry parseFrom(k.h.e.h_2 input)
        throws java.io.IOException {
      return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
    }
    public static Entry parseFrom(
        k.h.e.h_2 input,
        k.h.e.n_2 extensionRegistry)
        throws java.io.IOException {
      return k.h.e.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
    }
    public static Entry parseDelimitedFrom(
        java.io.InputStream input,
        k.h.e.n_2 extensionRegistry)
        throws java.io.IOException {
      return k.h.e.q_2.P1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EntryBuilder newBuilder() {
      return DEFAULT_INSTANCE.J();
    }
    public static EntryBuilder newBuilder(Entry prototype) {
      return DEFAULT_INSTANCE.J().D1(prototype);
    }

    /**
     * Same operation switch as Report.m1, for four scalar fields and no list.
     */
    @SuppressWarnings("rawtypes")
    @java.lang.Override
    public final java.lang.Object m1(
        k.h.e.q_2.l_2 method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Entry();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Returns null with no other work, since every field here is a String or a primitive
          // int.
          return null;
        }
        case NEW_BUILDER: {
          return new EntryBuilder();
        }
        case VISIT: {
          k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
          Entry other = (Entry) arg1;
          // name goes to p with non-empty flags, and the three ints go to l with nonzero flags, so
          // an empty name and 0 are what count as unset here.
          name_ = visitor.p(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          status_ = visitor.l(status_ != 0, status_,
              other.status_ != 0, other.status_);
          count_ = visitor.l(count_ != 0, count_,
              other.count_ != 0, other.count_);
          prefix_ = visitor.l(prefix_ != 0, prefix_,
              other.prefix_ != 0, other.prefix_);
          if (visitor == k.h.e.q_2.k_2.a) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          k.h.e.h_2 input = (k.h.e.h_2) arg0;
          k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.X();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags pair field and wire type as in Report: 10 is field 1, length-delimited (1
                // << 3 | 2), and 16, 24 and 32 are fields 2, 3 and 4 as wire type 0 (2 << 3, 3 <<
                // 3, 4 << 3).
                case 10: {
                  name_ = input.W();
                  break;
                }
                case 16: {
                  // status_ takes the raw number from x() with no check against Status, so an
                  // unknown number is kept and shows up as UNRECOGNIZED from getStatus.
                  status_ = input.x();
                  break;
                }
                case 24: {
                  count_ = input.Y();
                  break;
                }
                case 32: {
                  prefix_ = input.x();
                  break;
                }
                default: {
                  if (!input.g0(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (k.h.e.t_2 e) {
            // Same error handling as Report.m1: both kinds of failure leave as a RuntimeException
            // with this partly filled Entry attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new k.h.e.t_2(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Also reached after MERGE_FROM_STREAM, which therefore returns DEFAULT_INSTANCE.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Entry's own parser, created under Entry.class with the same double-checked steps as in
          // Report.
          k.h.e.g0<Entry> parser = PARSER;
          if (parser == null) {
            synchronized (Entry.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new k.h.e.q_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }



    /**
     * Each mutator calls z1() and then the matching private Entry method on b, returning this for
     * chaining; getters read b directly.
     */
    public static final class EntryBuilder extends
        k.h.e.q_2.b<
            Entry, EntryBuilder> implements
        EntryOrBuilder {
      // Construct using Entry.newBuilder()
      private EntryBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The name.
       */
      @java.lang.Override
      public java.lang.String getName() {
        return b.getName();
      }
      /**
       * @return The bytes for name.
       */
      @java.lang.Override
      public k.h.e.g_2
          getNameBytes() {
        return b.getNameBytes();
      }
      /**
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setName(
          java.lang.String value) {
        // z1() runs first, so a null name throws inside Entry.setName after z1 has already run.
        z1();
        b.setName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public EntryBuilder clearName() {
        z1();
        b.clearName();
        return this;
      }
      /**
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setNameBytes(
          k.h.e.g_2 value) {
        z1();
        b.setNameBytes(value);
        return this;
      }

      /**
       * @return The enum numeric value on the wire for status.
       */
      @java.lang.Override
      public int getStatusValue() {
        return b.getStatusValue();
      }
      /**
       * @param value The enum numeric value on the wire for status to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setStatusValue(int value) {
        // Passes the raw number through unchecked; getStatus reports a number that forNumber does
        // not match as UNRECOGNIZED.
        z1();
        b.setStatusValue(value);
        return this;
      }
      /**
       * @return The status.
       */
      @java.lang.Override
      public Status getStatus() {
        return b.getStatus();
      }
      /**
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setStatus(Status value) {
        z1();
        b.setStatus(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public EntryBuilder clearStatus() {
        z1();
        b.clearStatus();
        return this;
      }

      /**
       * @return The count.
       */
      @java.lang.Override
      public int getCount() {
        return b.getCount();
      }
      /**
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setCount(int value) {
        z1();
        b.setCount(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public EntryBuilder clearCount() {
        z1();
        b.clearCount();
        return this;
      }

      /**
       * @return The enum numeric value on the wire for prefix.
       */
      @java.lang.Override
      public int getPrefixValue() {
        return b.getPrefixValue();
      }
      /**
       * @param value The enum numeric value on the wire for prefix to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setPrefixValue(int value) {
        // Passes the raw number through unchecked, the same as setStatusValue.
        z1();
        b.setPrefixValue(value);
        return this;
      }
      /**
       * @return The prefix.
       */
      @java.lang.Override
      public Details getPrefix() {
        return b.getPrefix();
      }
      /**
       * @param value The prefix to set.
       * @return This builder for chaining.
       */
      public EntryBuilder setPrefix(Details value) {
        z1();
        b.setPrefix(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public EntryBuilder clearPrefix() {
        z1();
        b.clearPrefix();
        return this;
      }

    }

    /**
     * Starting point for Entry's parseFrom helpers, newBuilder, EntryBuilder and parser(). The
     * static block stores it before calling A1() on it.
     */
    private static final Entry DEFAULT_INSTANCE;
    static {
      Entry defaultInstance = new Entry();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.A1();
    }

    public static Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile k.h.e.g0<Entry> PARSER;

    public static k.h.e.g0<Entry> parser() {
      // Report's MERGE_FROM_STREAM calls this once for each tag-18 item, so it goes through
      // DEFAULT_INSTANCE.Z0() each time.
      return DEFAULT_INSTANCE.Z0();
    }

  }
  /**
   * Read-only view that both Entry and EntryBuilder implement, so callers can read an entry from
   * either. Each enum-backed field has both a raw-number getter and an enum getter.
   */
  public interface EntryOrBuilder extends
      k.h.e.c0 {

    /**
     * @return The name.
     */
    java.lang.String getName();
    /**
     * @return The bytes for name.
     */
    k.h.e.g_2
        getNameBytes();

    /**
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * @return The status.
     */
    Status getStatus();

    /**
     * @return The count.
     */
    int getCount();

    /**
     * @return The enum numeric value on the wire for prefix.
     */
    int getPrefixValue();
    /**
     * @return The prefix.
     */
    Details getPrefix();
  }
}

package app.settings;

/**
 * Gives read access to a count; no other method is declared.
 */
public interface Counted extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The count.
   */
  int getCount();
}

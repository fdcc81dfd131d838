package app.settings;

/**
 * Getters for key, value and unit strings, each also offered as a ByteString, plus a count whose
 * presence hasCount reports.
 */
public interface KeyValueOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getKey();

    com.google.protobuf.ByteString
    getKeyBytes();

    java.lang.String getValue();

    com.google.protobuf.ByteString
    getValueBytes();

    java.lang.String getUnit();

    com.google.protobuf.ByteString
    getUnitBytes();

    int getCount();

    boolean hasCount();
}

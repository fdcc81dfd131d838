package app.settings;

/**
 * Read view shared by the message and its builder. getNameBytes returns the same name as raw
 * bytes.
 */
public interface OptionOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The name.
     */
    String getName();
    /**
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * @return The value.
     */
    com.google.protobuf.ByteString getValue();

    /**
     * @return The type.
     */
    int getType();

    /**
     * @return The details.
     */
    Details getDetails();
}

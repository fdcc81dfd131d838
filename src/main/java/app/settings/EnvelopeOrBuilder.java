package app.settings;

/**
 * Read-side view shared by Envelope2 and its builder.
 */
public interface EnvelopeOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getVersion();

    boolean hasParams();

    /**
     * Never null; gives the default MediaDescriptor when params is unset.
     */
    MediaDescriptor getParams();

    com.google.protobuf.ByteString getSignature();

    com.google.protobuf.ByteString getPayload();
}

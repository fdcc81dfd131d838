package app.settings;

/**
 * Read-side view of the older envelope, which carries Params and has no signature.
 */
public interface LegacyEnvelopeOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    int getVersion();

    boolean hasParams();

    app.settings.Params getParams();

    com.google.protobuf.ByteString
    getPayload();
}

package app.settings;

/**
 * Getters for version, optional params of type Params and payload; no signature getter.
 */
public interface LegacyEnvelopeOrBuilder
        extends k.h.e.c0 {

    int getVersion();

    boolean hasParams();

    app.settings.Params getParams();

    k.h.e.g_2
    getPayload();
}

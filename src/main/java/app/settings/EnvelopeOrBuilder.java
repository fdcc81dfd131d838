/*
 * Getters shared by Envelope2 and EnvelopeBuilder, so fields read the same from either.
 */
package app.settings;

public interface EnvelopeOrBuilder extends
        k.h.e.c0 {

    int getVersion();

    boolean hasParams();

    MediaDescriptor getParams();

    k.h.e.g_2 getSignature();

    k.h.e.g_2 getPayload();
}

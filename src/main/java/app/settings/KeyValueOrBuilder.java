package app.settings;

/**
 * Read-side view of a key/value entry, with string and raw-byte forms of each text field.
 */
public interface KeyValueOrBuilder extends k.h.e.c0 {

    java.lang.String getKey();

    k.h.e.g_2
    getKeyBytes();

    java.lang.String getValue();

    k.h.e.g_2
    getValueBytes();

    java.lang.String getUnit();

    k.h.e.g_2
    getUnitBytes();

    int getCount();

    /**
     * Tells an unset count apart from a count of zero.
     */
    boolean hasCount();
}

package app.device;

/**
 * Character classes and decode result used by StringCodec.
 */
public class CodecHelper {

    /**
     * ASCII character tests; the 6-bit codes follow the Base64 alphabet (A-Z, a-z, 0-9, '+', '/').
     */
    public static class CharType {
        private static final String SIX_BIT_CHARS =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

        public static boolean isDigit(byte b) {
            return b >= '0' && b <= '9';
        }

        public static boolean isLowerCase(byte b) {
            return b >= 'a' && b <= 'z';
        }

        public static boolean isUpperCase(byte b) {
            return b >= 'A' && b <= 'Z';
        }

        public static boolean isSixBitChar(byte b) {
            return sixBitValue(b) >= 0;
        }

        /** Index in the 6-bit alphabet, or -1. */
        public static int sixBitValue(byte b) {
            return b < 0 ? -1 : SIX_BIT_CHARS.indexOf((char) b);
        }

        /** Value of a hex digit character (0-9, a-f, A-F), or -1. */
        public static int hexDigitValue(byte b) {
            return Character.digit((char) (b & 0xff), 16);
        }
    }

    /** Prefix bytes and text decoded from a payload. */
    public static class DecodeResult {
        public byte[] prefix;
        public String text;
    }
}

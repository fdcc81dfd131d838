/*
 * Packs a string of decimal digits into bits for an EncodedSymbol built with 1 and the text.
 * getLength reports the digit count, and encode writes the digits through a BitWriter.
 */
package app.galois;

public class DigitCode
        extends EncodedSymbol {
    public DigitCode(String str) {
        super(1, str);
    }

    private static int digitValue(char c) {
        if ('0' <= c && c <= '9') {
            // 48 is the code of '0', so '7' yields 7; any other character throws.
            return c - 48;
        }
        throw new IllegalArgumentException("illegal char :" + c);
    }

    /**
     * Builds the value left to right, so "042" passes through 0 and 4 and ends at 42.
     */
    private static int parseDigits(String str) {
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            i = (i * 10) + digitValue(str.charAt(i2));
        }
        return i;
    }

    @Override
    public int getLength() {
        return getData().length();
    }

    @Override
    public void encode(BitWriter bitWriter) {
        String data = getData();
        int i = 0;
        // Groups of three digits take 10 bits; a trailing one or two digits take 4 or 7 bits.
        while (true) {
            // Exits when fewer than three digits remain. For example, "12345678" writes 123 and
            // 456 in 10 bits each, then 78 in 7 bits.
            if (i + 2 >= data.length()) {
                break;
            }
            bitWriter.put(parseDigits(data.substring(i, i + 3)), 10);
            i += 3;
        }
        if (i < data.length()) {
            if (data.length() - i == 1) {
                bitWriter.put(parseDigits(data.substring(i, i + 1)), 4);
            } else if (data.length() - i == 2) {
                bitWriter.put(parseDigits(data.substring(i, i + 2)), 7);
            }
        }
    }
}

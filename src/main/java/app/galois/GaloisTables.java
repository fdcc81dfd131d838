/*
 * Precomputes exponent and logarithm tables for the 256-element Galois field with generator 2.
 * exp(i) gives 2 to the power i, and log2 inverts it for nonzero elements, so both are table
 * lookups.
 */
package app.galois;

public class GaloisTables {
    private static final int[] expTable = new int[256];
    private static final int[] logTable;

    private GaloisTables() {
    }

    /**
     * Reduces the exponent modulo 255 into 0..255: exp(-1) becomes exp(254) and exp(300) becomes
     * exp(45).
     */
    public static int exp(int exp) {
        while (exp < 0) {
            exp += 255;
        }
        while (exp >= 256) {
            exp -= 255;
        }
        return expTable[exp];
    }

    public static int log2(int n) {
        // Zero has no logarithm, so n must lie in 1..255.
        if (n < 1) {
            throw new ArithmeticException("log(" + n + ")");
        }
        return logTable[n];
    }

    static {
        int i = 0;
        for (int power = 0; power < 8; power++) {
            expTable[power] = 1 << power;
        }
        for (int power = 8; power < 256; power++) {
            // Uses x^8 = x^4 + x^3 + x^2 + 1, multiplied by x^(power-8).
            expTable[power] = (expTable[power - 4] ^ expTable[power - 5]) ^ (expTable[power - 6] ^ expTable[power - 8]);
        }
        logTable = new int[256];
        // Writes i from 0 to 254, so each nonzero element maps to its exponent below 255, and
        // logTable[1] is 0.
        while (i < 255) {
            logTable[expTable[i]] = i;
            i++;
        }
    }
}

/*
 * Prints chosen bits of an int, with a test that prints the low five bits of 31.
 */
package app.display;

import org.junit.Test;

public class BitPrinter {

    /**
     * 打印 n 的第 off 位（从 1 开始计数）
     */
    public static void printBit(int n, int off) {
        // off counts from 1, and an off of 0 or less prints nothing.
        if (off > 0) {
            int b = (n >> (off - 1)) & 1;
            System.out.print("DAC:  " + b + "\n");
        }
    }

    @Test
    public void testPrintBits() {
        for (int i = 1; i < 6; i++) {
            BitPrinter.printBit(31, i);
        }
    }
}

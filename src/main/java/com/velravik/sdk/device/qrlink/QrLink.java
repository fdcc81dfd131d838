/*
 * Packs Wi-Fi network credentials and device codes into a compact binary frame and returns it as
 * Base64 text for a QR code. generateQrCode lays out a version byte and then length-prefixed
 * fields: SSID, password, check code, bit version, bit code, isolation code and product code. It
 * computes a CRC32 over that body and prepends a one-byte frame size and four CRC bytes. The
 * static helpers turn the binary bit-code string into big-endian bytes and split a long into eight
 * bytes.
 */
package com.velravik.sdk.device.qrlink;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class QrLink {
    private String mSsid;
    private String mPwd;
    private String mCheckCode;
    private String mIsolationCode = "";
    private String mProductCode = "";
    /**
     * A string of '0' and '1' characters whose length should be a multiple of 8; it becomes length
     * / 8 raw bytes in the frame.
     */
    private String mLinkBitCode = "00000000";
    /**
     * Sent as its eight ASCII characters, not as a converted number.
     */
    private String mBitVersion = "00000001";

    /**
     * The shorter constructors keep the defaults above: empty product code and an all-zero bit
     * code.
     */
    public QrLink(String mSsid, String mPwd, String mCheckCode, String mIsolationCode) {
        this.mSsid = mSsid;
        this.mPwd = mPwd;
        this.mCheckCode = mCheckCode;
        this.mIsolationCode = mIsolationCode;
    }

    public QrLink(String mSsid, String mPwd, String mCheckCode, String mIsolationCode, String mProductCode) {
        this.mSsid = mSsid;
        this.mPwd = mPwd;
        this.mCheckCode = mCheckCode;
        this.mIsolationCode = mIsolationCode;
        this.mProductCode = mProductCode;
    }

    public QrLink(String mSsid, String mPwd, String mCheckCode, String mIsolationCode, String mProductCode, String mLinkBitCode) {
        this.mSsid = mSsid;
        this.mPwd = mPwd;
        this.mCheckCode = mCheckCode;
        this.mIsolationCode = mIsolationCode;
        this.mProductCode = mProductCode;
        this.mLinkBitCode = mLinkBitCode;
    }

    public String generateQrCode() {
        // getBytes uses the platform default charset. Each length is cast to one byte, which keeps
        // only the low 8 bits, so every field must stay within 255 bytes for its prefix to be
        // right.
        byte[] checkCodeByte = mCheckCode.getBytes();
        byte[] checkCodeLengthByte = new byte[]{(byte) (checkCodeByte.length)};

        byte[] pwdByte = mPwd.getBytes();
        byte[] pwdLengthByte = new byte[]{(byte) (pwdByte.length)};

        byte[] ssidByte = mSsid.getBytes();

        byte[] ssidLengthByte = new byte[]{(byte) (ssidByte.length)};

        // Link version 1 is the first byte of the body.
        byte[] linkVersionByte = new byte[]{(byte) (1)};

        byte[] isolationCodeByte = mIsolationCode.getBytes();
        byte[] isolationCodeLengthByte = new byte[]{(byte) (isolationCodeByte.length)};

        byte[] productCodeByte = mProductCode.getBytes();
        byte[] productCodeLengthByte = new byte[]{(byte) (productCodeByte.length)};


        /**
         * 把二进制bitCode转化为数组并且记录长度
         */
        byte[] bitCodeByte = new byte[mLinkBitCode.length() / 8];
        /**
         * 把二进制数转化为十进制数
         */
        int decBitCode = binaryToDecimal(mLinkBitCode);
        /**
         * 把int转化为byte[]
         */
        bitCodeByte = intToByteArray(decBitCode, mLinkBitCode.length() / 8);
        // The bit string becomes length / 8 big-endian bytes: "0000000100000010" gives 258, then
        // {0x01, 0x02}; the default "00000000" gives a single zero byte.
        byte[] bitCodeLengthByte = new byte[]{(byte) (bitCodeByte.length)};
        /**
         * bit version
         */
        byte[] bitVersionByte = mBitVersion.getBytes();
        // For the default "00000001" this is 8 bytes with a length prefix of 8.
        byte[] bitVersionByteLength = new byte[]{(byte) (bitVersionByte.length)};


        // The body is one version byte plus, for each field, one length byte and its data; the
        // SSID term's +2 covers the version byte. Example: SSID "ab", password "cd", check code
        // "x", empty isolation and product codes and the defaults give 4 + 3 + 2 + 9 + 2 + 1 + 1 =
        // 22.
        int qrBodyLength = 0;
        qrBodyLength += (ssidByte.length + 2);
        qrBodyLength += (pwdByte.length + 1);
        qrBodyLength += (checkCodeByte.length + 1);
        qrBodyLength += (bitVersionByte.length + 1);
        qrBodyLength += (bitCodeByte.length + 1);
        qrBodyLength += (isolationCodeByte.length + 1);
        qrBodyLength += (productCodeByte.length + 1);
        byte[] qrBodyByte = new byte[qrBodyLength];
        // Each destination offset is the running sum of the fields written before it, in the same
        // order the length was summed; reordering any copy means changing every later offset.
        System.arraycopy(linkVersionByte, 0, qrBodyByte, 0, 1);
        System.arraycopy(ssidLengthByte, 0, qrBodyByte, 1, 1);
        System.arraycopy(ssidByte, 0, qrBodyByte, 2, ssidByte.length);
        System.arraycopy(pwdLengthByte, 0, qrBodyByte, ssidByte.length + 2, 1);
        System.arraycopy(pwdByte, 0, qrBodyByte, ssidByte.length + 2 + 1, pwdByte.length);
        System.arraycopy(checkCodeLengthByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length, 1);
        System.arraycopy(checkCodeByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1, checkCodeByte.length);
        System.arraycopy(bitVersionByteLength, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length, 1);
        System.arraycopy(bitVersionByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1, bitVersionByte.length);
        System.arraycopy(bitCodeLengthByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length, 1);
        System.arraycopy(bitCodeByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length + 1, bitCodeByte.length);
        System.arraycopy(isolationCodeLengthByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length + 1 + bitCodeByte.length, 1);
        System.arraycopy(isolationCodeByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length + 1 + bitCodeByte.length + 1, isolationCodeByte.length);
        System.arraycopy(productCodeLengthByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length + 1 + bitCodeByte.length + 1 + isolationCodeByte.length, 1);
        System.arraycopy(productCodeByte, 0, qrBodyByte, ssidByte.length + 2 + 1 + pwdByte.length + 1 + checkCodeByte.length + 1 + bitVersionByte.length + 1 + bitCodeByte.length + 1 + isolationCodeByte.length + 1, productCodeByte.length);

        /**
         * 重新定义qrBody数组，把crc计算出来的冗余数据存放
         */
        byte[] qrBody2CRC = new byte[qrBodyByte.length];
        // The frame adds 5 bytes ahead of the body: one size byte and four CRC bytes.
        byte[] qrByte = new byte[qrBodyByte.length + 5];
        System.arraycopy(qrBodyByte, 0, qrBody2CRC, 0, qrBodyByte.length);
        /**
         * 计算CRC,并把4个字节独立从long数组中拿出来
         */
        long bodyCRC = 0;
        // CRC32.getValue holds the 32-bit checksum in the low half of the long, so bytes 4 to 7 of
        // the big-endian split are the checksum.
        CRC32 crC32 = new CRC32();
        crC32.update(qrBody2CRC);
        bodyCRC = crC32.getValue();
        byte[] resBodyCRC = new byte[8];
        resBodyCRC = longToByte8(bodyCRC);
        byte[] linkCRCByte = new byte[4];
        System.arraycopy(resBodyCRC, 4, linkCRCByte, 0, 4);
        /**
         * CRC字段的4个字节全部用0填充
         */
        linkCRCByte[0] = (byte) 0;
        linkCRCByte[1] = (byte) 0;
        linkCRCByte[2] = (byte) 0;
        linkCRCByte[3] = (byte) 0;

        // The size byte counts the whole frame including itself: 4 + 22 + 1 = 27 for the example
        // above; it too is cut to its low 8 bits.
        byte[] linkBodySize = new byte[]{(byte) (linkCRCByte.length + qrBodyByte.length + 1)};
        /**
         * 把所有的内容拷贝成一个数组
         */

        System.arraycopy(linkBodySize, 0, qrByte, 0, 1);
        System.arraycopy(linkCRCByte, 0, qrByte, 1, linkCRCByte.length);
        System.arraycopy(qrBodyByte, 0, qrByte, linkCRCByte.length + 1, qrBodyByte.length);

        // Android's Base64.DEFAULT wraps output lines at 76 characters and ends with a newline.
        return Base64. encodeToString(qrByte, Base64.DEFAULT);
    }

    /**
     * 必须为8字节的数组
     */
    public static byte[] longToByte8(long buf) {
        // Big-endian: index 0 takes the highest byte (shift 56) and index 7 the lowest (shift 0).
        byte[] writeBuffer = new byte[8];
        for (int i = 0; i < 8; i++) {
            writeBuffer[i] = (byte) ((buf >>> (7 - i) * 8) & 0xff);
        }
        return writeBuffer;
    }

    /**
     * Each character is parsed as a decimal digit and weighted by a power of two from the right,
     * so "101" gives 4 + 0 + 1 = 5. A non-digit character throws NumberFormatException.
     */
    private static int binaryToDecimal(String binary) {
        int decimal = 0;
        char[] array = binary.toCharArray();
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int i = 0; i < array.length; i++) {
            map.put(i, Integer.parseInt(String.valueOf(array[i])));
        }
        for (int i = array.length - 1; i >= 0; i--) {
            int value = map.get(i);
            decimal +=value * Math.pow(2, array.length - i - 1);
        }
        return decimal;
    }

    /**
     * Keeps the low size bytes of value, most significant first: value 258 with size 2 uses shifts
     * 8 and 0 to give {1, 2}.
     */
    public static byte[] intToByteArray(int value, int size) {
        byte[] src = new byte[size];
        for (int i = 0; i < size; i++) {
            int offset = (src.length - 1 - i) * 8;
            src[i] = (byte) ((value >> offset) & 0xFF);
        }
        return src;
    }
}

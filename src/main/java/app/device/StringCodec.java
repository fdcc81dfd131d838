/*
 * Packs UTF-8 text into strings made only of lowercase hex digits. chooseEncoding finds which of
 * eight shapes the bytes fit, and writeHeader stores that choice and a segment length in one or
 * two hex chars. encodeBody then writes each segment packed 5 or 6 bits per char through
 * storeBits, as plain hex, or copied when it is already digits. encodeSimple and the encodeMode
 * methods put a leading char, and sometimes a prefix, before such bodies. buildFormatted and
 * parsePayload use a separate prefix-plus-text layout, and formatHex9Check, verifyChecksum and
 * normalizeNumber handle a hex number with a trailing check char.
 */
package app.device;

import java.io.UnsupportedEncodingException;

public class StringCodec {
    /**
     * 十六进制字符表
     */
    public static final char[] digits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算按 5 位编码后得到的十六进制字符数
     */
    public static int charCount5(byte[] src, int offset, int len) {
        // Each byte becomes 5 bits and a hex digit holds 4, so the result is len*5/4 rounded up.
        // For len 3 that is 15 bits, 3 remainder 3, giving 4 digits; offset and src are not read.
        int r = len * 5;
        int l = r % 4;
        r = r / 4;
        return l > 0 ? r + 1 : r;
    }

    /**
     * Prints encodeSimple output for four fixed strings; the argument is not read.
     */
    public static void printSamples(String[] num) throws UnsupportedEncodingException {


        System.out.println(encodeSimple("thisisatest"));
        System.out.println(encodeSimple("this is a test"));
        System.out.println(encodeSimple("1234567890中文"));
        System.out.println(encodeSimple("1234567890"));
    }

    /**
     * 写入头部，返回头部长度
     */
    public static int writeHeader(int format, int len, byte[] dest, int offset) {
        int r = 0;
        // The first char holds format in its upper three bits. For a two-char header its lowest
        // bit takes bit 4 of len-1, and the second char takes the low four bits, so lengths 1 to
        // 32 fit. Example: format 1 with len 3 gives l = 2 and the header "22".
        dest[r + offset] = (byte) (format << 1);

        int lenBytes = 2;
        // Only the split formats N2, C2 and T4 get a second char, because only they must record
        // where their first segment ends.
        lenBytes = pickHeaderSize(format, len);
        if (lenBytes > 1) {
            byte l = (byte) (len - 1);
            dest[r + offset] |= (l & 0x10) >> 4;
            dest[offset + r + 1] = (byte) StringCodec.digits[l & 0x0f];
        }

        // Until now this slot held a number from 0 to 15, not a char; here it is replaced by its
        // hex char.
        dest[r + offset] = (byte) StringCodec.digits[dest[r + offset]];

        r += lenBytes;

        return r;
    }

    /**
     * 写入body内容，返回写入的字节数（16进制的）
     */
    public static int encodeBody(byte[] bytes, byte[] dest, int destOffset) {
        // c is a one-slot out parameter. chooseEncoding fills it only for split formats; otherwise
        // it stays 0 and the one-char header ignores it.
        int[] c = new int[1];
        int format = chooseEncoding(bytes, bytes.length, c);
        int count = 0;
        count += writeHeader(format, c[0], dest, destOffset);
        // For split formats c[0] is the first segment's byte length. N2 packs the lowercase part 5
        // bits per char and copies the trailing digits, whose ASCII bytes are already hex-digit
        // chars. C2 packs the leading part 6 bits per char, and T4 copies the leading digits and
        // packs the rest.
        if (format == ENCODING_N2) {
            count += encodeLower5(bytes, 0, c[0], dest, destOffset + count);
            count += copyBytes(bytes, c[0], bytes.length - c[0],
                    dest, destOffset + count);
        } else if (format == ENCODING_C2) {
            count += encodeBase64Like(bytes, 0, c[0], dest, destOffset + count);
            count += copyBytes(bytes, c[0], bytes.length - c[0],
                    dest, destOffset + count);
        } else if (format == ENCODING_T4) {
            count += copyBytes(bytes, 0, c[0], dest, destOffset + count);
            count += encodeBase64Like(bytes, c[0], bytes.length - c[0],
                    dest, destOffset + count);
        } else if (format == ENCODING_RAW8) {
            count += copyBytes(bytes, 0, bytes.length, dest, destOffset + count);
        } else if (format == ENCODING_H4) {
            count += encodeBase16(bytes, 0, bytes.length, dest, destOffset + count);
        } else if (format == ENCODING_N5) {
            count += encodeLower5(bytes, 0, bytes.length, dest, destOffset + count);
        } else if (format == ENCODING_C6) {
            count += encodeBase64Like(bytes, 0, bytes.length, dest, destOffset + count);
        } else if (format == ENCODING_N7) {
            count += encodeUpper5(bytes, 0, bytes.length, dest, destOffset + count);
        }
        // count is the number of hex chars written, header included, and callers add it to their
        // write position.
        return count;
    }

    /**
     * 首字符为前缀长度，前缀字节以十六进制写入，其后为 after 的编码
     */
    public static String encodeMode0(byte[] prefix, String after) {
        byte[] afterUtf8 = toUtf8Bytes(after);
        // The prefix length is kept in one hex char as length-1, so 1 to 16 bytes fit. The text
        // limit matches the five-bit length field of a split header.
        if (!(prefix.length <= 0x10 && afterUtf8.length <= maxLength)) {
            throw new AssertionError();
        }
        // Each input byte needs at most two hex chars; the 7 extra slots hold the leading char and
        // headers.
        byte[] result = new byte[(prefix.length + afterUtf8.length) * 2 + (4 + 3)];
        int p = 0;
        int a = 0;
        // '-' binds tighter than '&', so this is (length-1) & 0xf; a 2-byte prefix writes '1'.
        result[a++] = (byte) digits[prefix.length - 1 & 0x0f];
        a += encodeBase16(prefix, 0, prefix.length, result, a);
        a += encodeBody(afterUtf8, result, a);
        return new String(result, p, a);
    }

    /**
     * Codes 0 to 7 fit in three bits, so writeHeader can shift one left by one bit inside a single
     * hex char.
     */
    private static final int ENCODING_RAW8 = 0x0;
    private static final int ENCODING_N2 = 0x1;
    private static final int ENCODING_C2 = 0x2;
    private static final int ENCODING_H4 = 0x3;
    private static final int ENCODING_T4 = 0x4;
    private static final int ENCODING_N5 = 0x5;
    private static final int ENCODING_C6 = 0x6;
    private static final int ENCODING_N7 = 0x7;

    /**
     * 32 is the largest length the five-bit len-1 field of a split header can hold.
     */
    private static int maxLength = 32;

    /**
     * 选择最合适的编码方式，分段位置写入 iout[0]
     */
    public static int chooseEncoding(byte[] bytes, int len, int[] iout) {
        // Everything is decided in one pass. The all* flags start true and can only fall, while
        // each split flag is set when its pattern first appears and cleared by any byte that
        // breaks it.
        boolean allDigit = true;
        boolean allLower = true;
        boolean allUpper = true;
        boolean allB64 = true;
        boolean digitThenB64 = false;
        boolean lowerThenDigit = false;
        boolean b64ThenDigit = false;
        int digitLen = 0;
        int lowerLen = 0;
        int digitStart = 0;

        for (int i = 0; i < len; i++) {
            boolean digit = CodecHelper.CharType.isDigit(bytes[i]);
            boolean lower = CodecHelper.CharType.isLowerCase(bytes[i]);
            boolean upper = CodecHelper.CharType.isUpperCase(bytes[i]);
            boolean b64 = CodecHelper.CharType.isSixBitChar(bytes[i]);

            // 数字前缀，之后全部为 6 位字符
            if (allDigit && !digit) {
                // A non-digit at index 0 means there is no digit prefix, so digitThenB64 stays
                // false. Otherwise the prefix length is kept, and the split holds only if this
                // byte passes isSixBitChar.
                if (i > 0) {
                    digitLen = i;
                    digitThenB64 = b64;
                }
                allDigit = false;
            }
            // After the first non-digit, allDigit is false, so once this flag is cleared it never
            // comes back.
            if (digitThenB64 && !b64) {
                digitThenB64 = false;
            }

            // 小写字母前缀，之后全部为数字
            if (allLower && !lower) {
                // A lowercase prefix of at least one byte is followed here by its first other
                // byte; that split holds only while every later byte is a digit.
                if (i > 0) {
                    lowerLen = i;
                    lowerThenDigit = digit;
                }
                allLower = false;
            }
            if (lowerThenDigit && !digit) {
                lowerThenDigit = false;
            }

            if (allUpper && !upper) {
                allUpper = false;
            }

            if (allB64 && !b64) {
                allB64 = false;
            }

            // 6 位字符，末尾为数字
            if (allB64) {
                if (i > 0) {
                    if (!b64ThenDigit && digit) {
                        digitStart = i;
                    }
                    b64ThenDigit = digit;
                }
            } else {
                b64ThenDigit = false;
            }
        }
        int encoding;
        // The checks run in this order and the first match wins: "123" gives RAW8, "abc" N5, and
        // "abc123" N2 with split 3. Anything matching no case ends as H4. An empty input leaves
        // every all* flag true and gives RAW8.
        if (allDigit) {
            encoding = ENCODING_RAW8;
        } else if (allLower) {
            encoding = ENCODING_N5;
        } else if (allUpper) {
            encoding = ENCODING_N7;
        } else if (lowerThenDigit && lowerLen <= maxLength) {
            encoding = ENCODING_N2;
            iout[0] = lowerLen;
        } else if (b64ThenDigit && digitStart <= maxLength) {
            encoding = ENCODING_C2;
            iout[0] = digitStart;
        } else if (digitThenB64) {
            encoding = ENCODING_T4;
            // The T4 digit prefix is capped at maxLength; digits past 32 join the six-bit segment.
            iout[0] = digitLen >= maxLength ? maxLength : digitLen;
        } else if (allB64) {
            encoding = ENCODING_C6;
        } else {
            encoding = ENCODING_H4;
        }
        return encoding;

    }

    public static String encodeSimple(String str) {
        // The result is the fixed char '6' followed by one body. Example: "abc123" gives '6',
        // header "22", "0044" for the packed letters and "123" copied, so "6220044123".
        byte[] utf8Bytes = toUtf8Bytes(str);
        byte[] result = new byte[utf8Bytes.length * 2 + (3 + 4)];
        int p = 0;
        int a = 0;

        result[a++] = (byte) digits[6];
        a += encodeBody(utf8Bytes, result, p + a);

        return new String(result, p, a);
    }

    /**
     * 首字节为编码类型，接下来的一个字节为前缀长度
     */
    public static String encodeMode1(String before, String after) {
        byte[] beforeUtf8 = toUtf8Bytes(before);
        byte[] afterUtf8 = toUtf8Bytes(after);
        byte[] result = new byte[(beforeUtf8.length + afterUtf8.length) * 2 + (4 + 3)];
        int p = 0;
        int a = 0;
        int len = beforeUtf8.length;
        // An outer C2 header records before's byte length, then before and after each get a full
        // body with its own header. Only lengths 1 to 32 fit that header's field.
        a += writeHeader(ENCODING_C2, len, result, p + a);
        a += encodeBody(beforeUtf8, result, p + a);
        a += encodeBody(afterUtf8, result, p + a);
        return new String(result, p, a);
    }

    /**
     * 同 encodeMode1，编码类型为 N2，两段长度均不能超过 maxLength
     */
    public static String encodeMode2(String before, String after) {
        byte[] beforeUtf8 = toUtf8Bytes(before);
        byte[] afterUtf8 = toUtf8Bytes(after);
        if (!(beforeUtf8.length <= maxLength && afterUtf8.length <= maxLength)) {
            throw new AssertionError();
        }
        byte[] result = new byte[(beforeUtf8.length + afterUtf8.length) * 2 + (4 + 3)];
        int p = 0;
        int a = 0;
        int len = beforeUtf8.length;
        a += writeHeader(ENCODING_N2, len, result, p + a);
        a += encodeBody(beforeUtf8, result, p + a);
        a += encodeBody(afterUtf8, result, p + a);
        return new String(result, p, a);
    }

    /**
     * 从字节数组中取出 [start, end) 位。
     */
    public static byte extractBits(byte[] bytes, int start, int end) {
        // Bits are numbered from the top bit of bytes[0] onward, and the range may span at most
        // two bytes and 8 bits. The tail of the first byte is shifted left by the count of bits
        // taken from the second byte, and those bits are ORed in.
        int startByte = start / 8;
        int endByte = end / 8;

        if (startByte == endByte) {
            return extractBitRange(bytes[startByte], start % 8, end % 8);
        }

        int startBit = start % 8;
        int endBit = end % 8;

        byte temp = extractBitRange(bytes[startByte], startBit, 8);
        temp = (byte) (temp << endBit);
        temp |= extractBitRange(bytes[endByte], 0, endBit);

        return temp;
    }


    /**
     * 从单个字节中取出 [start, end) 位。
     */
    public static byte extractBitRange(byte item, int start, int end) {
        // The range is shifted down to the low end and then masked to its width; the mask also
        // clears sign bits copied in by the shift. Example: 0xB4 (10110100) with start 2 and end 5
        // shifts right by 3 and masks with 0x07, giving 6 (110).
        if (end < 8) {
            item = (byte) (item >> (8 - end));
        }
        item = (byte) (item & 0xff >> (8 - (end - start)));
        return item;
    }


    /**
     * 把 item 写入字节数组的 [start, end) 位。
     */
    public static void storeBits(byte[] bytes, int start, int end, byte item) {
        // Writes the low end-start bits of item, top bit first. A range that crosses a byte puts
        // item >> endBit into the first byte and the low endBit bits into the next. An end on a
        // byte boundary gives endBit 0, which changes nothing in the next byte.
        int startByte = start / 8;
        int endByte = end / 8;

        if (startByte == endByte) {
            bytes[startByte] = insertBitRange(bytes[startByte], start % 8, end % 8, item);
        } else {
            int startBit = start % 8;
            int endBit = end % 8;

            bytes[startByte] = insertBitRange(bytes[startByte], startBit, 8, (byte) (item >> endBit));

            bytes[endByte] = insertBitRange(bytes[endByte], 0, endBit, (byte) (item & 0xff >> (8 - endBit)));

        }
    }

    public static byte insertBitRange(byte orig, int start, int end, byte item) {
        // The mask covers positions start to end-1 counted from the top bit. item is shifted left
        // by 8-end to line up, and only masked bits of orig change. Example: orig 0x40, start 2,
        // end 7, item 2 gives mask 0x3e, item 0x04 and result 0x44.
        byte mask = (byte) ((start > 0 ? 0xff >> start : 0xff) & (end < 8 ? 0xff << (8 - end) : 0xff));

        item = (byte) (mask & (item << (8 - (end))));
        return (byte) ((orig & ~mask) | item);
    }

    public static int identityLength(byte[] source, int offset, int len) {
        return len;
    }

    public static int pickHeaderSize(int format, int len) {
        switch (format) {
            case ENCODING_N2:
            case ENCODING_C2:
            case ENCODING_T4:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * 小写字母按 5 位编码
     */
    public static int encodeLower5(byte[] source, int offset, int len, byte[] dest, int offsetDest) {
        // Each letter becomes its offset from 'a' in 5 bits, packed from the top bit. len bytes
        // are enough since 5*len bits never need more. Example: "abc" packs 0, 1, 2 into 0x00
        // 0x44, written as "0044".
        int digitCount = calcLength5(source, offset, len);

        byte[] tmp = new byte[len];
        for (int tp = 0; tp < len; tp += 1) {
            StringCodec.storeBits(tmp, tp * 5, (tp + 1) * 5,
                    (byte) (source[tp + offset] - 'a'));
        }
        StringCodec.writeHexDigits(tmp, 0, digitCount, dest, offsetDest);
        return digitCount;
    }

    public static int encodeUpper5(byte[] source, int offset, int len, byte[] dest, int offsetDest) {
        // Same packing as encodeLower5, with offsets counted from 'A'.
        int digitCount = calcLength5(source, offset, len);

        byte[] tmp = new byte[len];
        for (int tp = 0; tp < len; tp += 1) {
            StringCodec.storeBits(tmp, tp * 5, (tp + 1) * 5,
                    (byte) (source[tp + offset] - 'A'));
        }
        StringCodec.writeHexDigits(tmp, 0, digitCount, dest, offsetDest);
        return digitCount;
    }

    public static int encodeBase16(byte[] source, int offset, int len, byte[] dest, int offsetDest) {
        // Every byte gives two hex digits, high nibble first.
        int digitCount = calcLength4(source, offset, len);

        StringCodec.writeHexDigits(source, offset, digitCount, dest, offsetDest);
        return digitCount;
    }

    public static int calcLength5(byte[] source, int offset, int len) {
        return StringCodec.charCount5(source, offset, len);
    }

    public static int calcLength4(byte[] source, int offset, int len) {
        return len * 8 / 4;
    }

    public static byte[] toUtf8Bytes(String d) {
        byte[] result = null;

        // The platform default charset is used only if UTF-8 is reported unsupported.
        try {
            result = d.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (result == null) {
            result = d.getBytes();
        }

        return result;
    }

    private static char checksumChar(String d) {
        // XORs hexValue of every char, negates the result and keeps the low four bits. Example:
        // "12" gives 1 ^ 2 = 3, and -3 & 0xf = 13, so 'd'.
        int check = 0;
        for (int i = 0; i < d.length(); i += 1) {
            check = check ^ hexValue(d.charAt(i));
        }
        check = (check * -1) & 0xf;
        int idx = check % 16;
        return digits[idx];
    }

    public static boolean verifyChecksum(String d) {
        // The last char is the check char. An empty string makes charAt(-1) throw
        // StringIndexOutOfBoundsException.
        char last = d.charAt(d.length() - 1);

        return last == StringCodec.checksumChar(d.substring(0, d.length() - 1));
    }

    public static int encodeBase64Like(byte[] source, int offset, int len, byte[] dest, int offsetDest) {
        // Each byte becomes its sixBitValue in 6 bits, packed from the top bit. The digit count is
        // 6*len/4 rounded up, so 3 bytes give 18 bits and 5 digits.
        int digitCount = StringCodec.calcLength6(source, offset, len);
        byte[] c = new byte[len];
        for (int tp = 0; tp < len; tp += 1) {
            StringCodec.storeBits(c, tp * 6, (tp + 1) * 6,
                    ((byte) CodecHelper.CharType.sixBitValue(source[tp + offset])));
        }
        StringCodec.writeHexDigits(c, 0, digitCount, dest, offsetDest);
        return digitCount;
    }

    public static int calcLength6(byte[] source, int offset, int len) {
        int r = len * 6;
        int l = r % 4;
        r = r / 4;
        r = l > 0 ? r + 1 : r;
        return r;
    }

    public static int copyBytes(byte[] source, int offset, int len, byte[] dest, int offsetDest) {
        // Returns len, so callers advance their write position the same way as after the packing
        // methods.
        for (int i = 0; i < len; i++) {
            dest[offsetDest + i] = source[offset + i];
        }
        return len;
    }

    /**
     * 去掉末位校验字符后按十六进制解析为十进制数字串，
     * 10 位且首位为 3、4、5、8 时前面补 1
     */
    public static String normalizeNumber(String num) {
        // Long.parseLong throws NumberFormatException on non-hex text. Both bounds below are
        // exclusive. Example: "0ff0" gives 255 and "255", while a value of 3800000000 becomes
        // "13800000000".
        num = num.substring(0, num.length() - 1);
        long v = Long.parseLong(num, 16);
        num = String.valueOf(v);
        if (v > 1 * 1000000000L && v < 10 * 1000000000L) {
            long c = v / 1000000000L;
            if (c == 3 ||
                    c == 4 ||
                    c == 5 ||
                    c == 8
                ) {
                num = "1" + num;
            }
        }
        return num;
    }

    public static CodecHelper.DecodeResult parsePayload(String payload) {
        int len = payload.length();
        // uabt holds up to 8 prefix bytes, the most a three-bit count allows. userstr holds up to
        // 49 text bytes plus a terminating 0.
        byte[] uabt = new byte[8];
        byte[] userstr = new byte[50];

        byte fb = (byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(0));
        // 前缀的十六进制字符数
        int bt0ln = ((fb & 7) + 1) * 2;
        int bodyStart;
        int bodyLen;
        int digitLen;
        int digitStart;
        int mode;
        // 头部长度
        int p;
        if ((byte) (fb & 8) != 0) {
            bodyStart = bt0ln + 1;
            bodyLen = len - bt0ln - 1;
            digitLen = 0;
            digitStart = -1;
            mode = 0;
            p = 1;
        } else {
            bodyStart = bt0ln + 2;
            bodyLen = len - bt0ln - 2;
            // The second char's low three bits give the digit count minus one, and bit 3 tells
            // whether the digits lead the text. Value 7 with bit 3 ('f') marks the whole text as
            // digits.
            byte sb = (byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(1));
            int bt0pl = (sb & 7) + 1;
            p = 2;
            if ((byte) (sb & 8) != 0) {
                digitStart = bodyStart;
                if (bt0pl == 8) {
                    // 整段都是数字
                    digitLen = bodyLen;
                    mode = 1;
                } else {
                    // 开头的数字
                    digitLen = bt0pl;
                    mode = 2;
                }
            } else {
                // 末尾的数字
                digitLen = bt0pl;
                // Trailing digits begin bt0pl chars before the end of the payload.
                digitStart = bodyLen - bt0pl + bodyStart;
                mode = 3;
            }
        }

        // Digits take one char each and every other byte takes two, so the non-digit part must
        // have an even count.
        if (bt0ln % 2 != 0
                || (bodyLen - digitLen) % 2 != 0
                || (mode > 0 ? 1 : 0) + 1 + bt0ln + bodyLen != len) {
            return null;
        }

        int uab = 0;
        byte userb = 0;

        // Even steps hold a high nibble and odd steps finish a byte; reading starts after the p
        // header chars.
        for (int i = 0; i < bt0ln; i++) {
            if (i % 2 == 1) {
                userb = (byte) (userb << 4 | (byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(p + i)) & 0x0f);
                uabt[uab] = userb;
                uab += 1;
            } else {
                userb = (byte) ((byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(p + i)) & 0x0f);
            }
        }

        if (uab * 2 != bt0ln) return null;

        int userse = 0;
        int userd = 0;
        // Chars inside the digit run become '0' plus their value, and the rest pair into bytes.
        // Mode 0 sets digitStart -1 and digitLen 0, so no char falls in the run.
        for (int i = 0; i < bodyLen; i++) {
            int ll = bodyStart + i;
            if (ll >= digitStart && ll < digitStart + digitLen) {
                userstr[userse] = (byte) (CodecHelper.CharType.hexDigitValue((byte) payload.charAt(ll)) + '0');
                userse += 1;
                // Stopping at 49 keeps room for the terminating 0.
                if (userse >= userstr.length - 1) break;
            } else {
                if (userd % 2 == 1) {
                    userb = (byte) ((userb << 4) + ((byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(ll)) & 0x0f));
                    userstr[userse] = userb;
                    userse += 1;
                    if (userse >= userstr.length - 1) break;
                } else {
                    userb = (byte) ((byte) CodecHelper.CharType.hexDigitValue((byte) payload.charAt(ll)) & 0x0f);
                }
                userd += 1;
            }
        }
        userstr[userse] = (byte) 0;
        // Each digit char gives one byte and each pair one, so a full decode has userse*2 equal to
        // bodyLen+digitLen; stopping at the cap fails this. Example: "0112616212" has first char 0
        // (one prefix byte) and second char 1 (two trailing digits). Its prefix is 0x12, and "61",
        // "62", '1', '2' give "ab12", with 4*2 = 6+2.
        if (userse * 2 != bodyLen + digitLen) return null;

        CodecHelper.DecodeResult result = new CodecHelper.DecodeResult();
        result.prefix = new byte[uab];
        for (int i = 0; i < uab; i++) {
            result.prefix[i] = uabt[i];
        }
        result.text = new String(userstr, 0, userse);

        return result;
    }


    /**
     * Pads the hex form to nine chars and appends checksumChar. Example: 255 gives "0000000ff",
     * and since hexValue('f') is 5 and 5^5 = 0, the check char is '0'.
     */
    public static String formatHex9Check(long value) {
        String result = Long.toHexString(value);

        while (result.length() < 9) {
            result = "0" + result;
        }

        char check = checksumChar(result);

        result += check;

        return result;
    }

    /**
     * count is in nibbles, not bytes. Even steps write the high nibble of source[t1/2] and odd
     * steps the low one, so an odd count leaves out the last low nibble.
     */
    public static void writeHexDigits(byte[] source, int offset, int count, byte[] dest, int offsetDest) {
        for (int t1 = 0; t1 < count; t1 += 1) {
            if (t1 % 2 == 0) {
                dest[t1 + offsetDest] = (byte) digits[0x0f & source[t1 / 2 + offset] >> 4];
            } else {
                dest[t1 + offsetDest] = (byte) digits[source[t1 / 2 + offset] & 0x0f];
            }
        }
    }

    /**
     * Any char outside 0-9 and a-f counts as 0, so it does not change the checksum.
     */
    private static int hexValue(char c) {
        //if c is a digit number
        switch (c) {
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case '0':
                return 0;
        }
        //if c is a character between 'a' and 'f', counted from 'a'
        switch (c) {
            case 'a':
                return 0;
            case 'b':
                return 1;
            case 'c':
                return 2;
            case 'd':
                return 3;
            case 'e':
                return 4;
            case 'f':
                return 5;
        }
        return 0;
    }

    /**
     * Writes the layout parsePayload reads. Example: bytes {0x12}, len 1 and "ab12" find no
     * leading digits but two trailing ones. That gives header "01", then "12", "61", "62", '1',
     * '2', so "0112616212".
     */
    public static String buildFormatted(byte[] bytes, int len, String after) {
        int utf8offset = 0;
        for (int i = 0; i < after.length(); i += 1) {
            if (Character.isDigit(after.charAt(i))) {
                utf8offset += 1;
            } else {
                break;
            }
        }

        // Here C2 marks digits at the start of the text. RAW8 means no digit run unless trailing
        // digits are found below.
        int format = utf8offset > 0 ? ENCODING_C2 : ENCODING_RAW8;

        // An all-digit text, empty included, gives N2 with field 7, which with bit 3 makes 'f',
        // the whole-text marker. Leading runs are capped at 7 digits, because 8 with bit 3 would
        // mean the whole text.
        if (utf8offset == after.length()) {
            utf8offset = 7;
            format = ENCODING_N2;
        } else if (utf8offset > 7) {
            utf8offset = 7;
        }

        if (format == ENCODING_RAW8) {
            utf8offset = 0;
            for (int i = after.length() - 1; i >= 0; i -= 1) {
                if (Character.isDigit(after.charAt(i))) {
                    utf8offset = (after.length() - i);
                } else {
                    break;
                }
            }
            if (utf8offset > 0) {
                // 末尾为数字
                format = 3;
                if (utf8offset > 8) {
                    utf8offset = 8;
                }
            }
        }

        if (format == ENCODING_C2 || format == 3) {
            // The run length is stored minus one, so i <= utf8offset and i >= length-utf8offset-1
            // select exactly the run's chars.
            utf8offset -= 1;
        }

        StringBuffer buffer = new StringBuffer(32);
        {
            // len must be 1 to 8 to fit three bits; bit 3 says no second header char follows.
            byte data = (byte) ((len - 1) & 0x7);
            if (format == ENCODING_RAW8) {
                data |= (1 << 3);
            }
            buffer.append(digits[data]);
        }
        // format is 0 only when the text has no digit run, so every other case writes the second
        // char; bit 3 marks a leading or whole-text run.
        if (format > 0) {
            byte data = (byte) (utf8offset & 0x7);
            if (format == ENCODING_N2 || format == ENCODING_C2) {
                data |= (1 << 3);
            }
            buffer.append(digits[data]);
        }

        for (int i = 0; i < len; i += 1) {
            buffer.append(digits[(bytes[i] >> 4) & 0xf]);
            buffer.append(digits[bytes[i] & 0xf]);
        }

        for (int i = 0; i < after.length(); i += 1) {
            if (format == ENCODING_N2
                    || (format == ENCODING_C2 && i <= utf8offset)
                    || (format == 3 && i >= after.length() - utf8offset - 1)
                    ) {
                // 数字直接写入
                char chr = after.charAt(i);
                // A digit takes a single hex char equal to its value.
                buffer.append(digits[chr - '0']);
            } else {
                // Any other char takes two hex chars per byte of its default-charset encoding.
                byte[] datas = after.substring(i, i + 1).getBytes();
                for (int d = 0; d < datas.length; d += 1) {
                    byte data = datas[d];
                    buffer.append(digits[(data >> 4) & 0xf]);
                    buffer.append(digits[data & 0xf]);
                }
            }
        }

        return buffer.toString();
    }
}

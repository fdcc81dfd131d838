package app.http.client;

import javax.security.auth.x500.X500Principal;

/**
 * Extracts one attribute value from the RFC 2253 form of an X.500 name. It is not thread-safe:
 * findValue resets shared cursor state and unescapes into the chars buffer in place.
 */
public final class DistinguishedNameParser {

    private final String dn;

    private final int length;

    /* the current position we are parsing */
    private int cursor;

    /* the start of a name-component */
    private int start;

    /* the end of a name-component */
    private int end;

    /*
     * the position in a name-component where a run of whitespace began.
     */
    private int trailingStart;

    /* the characters of the DN, unescaped in place while parsing */
    private char[] chars;

    /**
     * Create a new DistinguishedNameParser that extracts values from the
     * given X500Principal.
     */
    public DistinguishedNameParser(X500Principal x500Principal) {
        // findValue scans this string left to right, so it returns the first match in this order.
        dn = x500Principal.getName(X500Principal.RFC2253);
        length = dn.length();
    }

    /**
     * Returns the next unquoted attribute value. This is called after
     * {@link #readKeyword} has been used to consume an attribute key.
     * Trailing whitespace of the value is dropped.
     */
    private String readAttributeValue() {
        // Unescaping never makes a value longer than its source. So end stays at or behind cursor,
        // and writes never overwrite unread characters.
        start = cursor;
        end = cursor;

        while (true) {
            if (cursor >= length) {
                return new String(chars, start, end - start);
            }

            switch (chars[cursor]) {
                case ';':
                case '+':
                case ',':
                    return new String(chars, start, end - start);

                // A run of spaces is kept only if more value follows it. If it ends the value or
                // the DN, the value is cut at trailingStart, so "a  b ," gives "a  b".
                case ' ':
                    /*
                     * Check for a space that will be elided by the canonical
                     * name; otherwise continue.
                     */
                    trailingStart = end;
                    cursor++;
                    chars[end] = ' ';
                    end++;

                    while (true) {
                        if (cursor >= length) {
                            break;
                        } else if (chars[cursor] == ' ') {
                            chars[end++] = ' ';
                            cursor++;
                        } else {
                            break;
                        }
                    }

                    if ((cursor == length)
                            || (chars[cursor] == ',')
                            || (chars[cursor] == '+')
                            || (chars[cursor] == ';')) {
                        return new String(chars, start, trailingStart - start);
                    }
                    break;

                case '\\':
                    chars[end++] = readEscapedChar();
                    cursor++;
                    break;

                default:
                    chars[end++] = chars[cursor];
                    cursor++;
                    break;
            }
        }
    }

    /**
     * Returns the byte value of the two hex digits at {@code i}.
     *
     * @throws IllegalStateException if {@code i} does not point to two hex
     *     digits.
     */
    private int readHexPair(int i) {
        // Two characters are needed, at i and i + 1. With i + 1 == length the read would run past
        // the end.
        if (i + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int value = 0;
        if (chars[i] >= '0' && chars[i] <= '9') {
            value = chars[i] - '0';
        } else if (chars[i] >= 'a' && chars[i] <= 'f') {
            value = chars[i] - 'a' + 10;
        } else if (chars[i] >= 'A' && chars[i] <= 'F') {
            value = chars[i] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        // The first digit is the high nibble: "4F" gives (4 << 4) + 15 = 79.
        value <<= 4;

        if (chars[i + 1] >= '0' && chars[i + 1] <= '9') {
            value += chars[i + 1] - '0';
        } else if (chars[i + 1] >= 'a' && chars[i + 1] <= 'f') {
            value += chars[i + 1] - 'a' + 10;
        } else if (chars[i + 1] >= 'A' && chars[i + 1] <= 'F') {
            value += chars[i + 1] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        return value;
    }

    /**
     * Advances the cursor past the backslash and returns the escaped
     * character there.
     *
     * @throws IllegalStateException if the backslash ends the DN.
     */
    private char readEscapedChar() {
        cursor++;
        if (cursor == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        // These specials are escaped literally, as in "\,". Anything else must start a hex pair.
        switch (chars[cursor]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
                return chars[cursor];

            default:
                return readUtf8Escape();
        }
    }

    /**
     * Returns the escaped UTF-8 character at the cursor, and increments the
     * cursor.
     *
     * @throws IllegalStateException if the cursor does not point to two hex
     *     digits.
     */
    private char readUtf8Escape() {
        // The increment leaves cursor on the second hex digit, and the caller's own increment
        // moves past it.
        int firstByte = readHexPair(cursor);
        cursor++;

        // ASCII
        if (firstByte < 0x80) {
            return (char) firstByte;
        }

        // well-formed UTF-8
        if (firstByte < 0xc0 || firstByte > 0xf7) {
            // A continuation byte (0x80-0xbf) or a byte above 0xf7 cannot lead a sequence, so it
            // becomes '?'.
            return '?';
        }

        int bytesLeft;
        int codePoint;
        // The lead byte sets how many continuation bytes follow: 0xc0-0xdf one, 0xe0-0xef two,
        // 0xf0-0xf7 three. For example, "\C3\A9" gives (0x03 << 6) + 0x29 = 0xe9.
        if (firstByte <= 0xdf) {
            bytesLeft = 1;
            codePoint = firstByte & 0x1f;
        } else if (firstByte <= 0xef) {
            bytesLeft = 2;
            codePoint = firstByte & 0x0f;
        } else {
            bytesLeft = 3;
            codePoint = firstByte & 0x07;
        }

        for (int i = 0; i < bytesLeft; i++) {
            cursor++;
            // Each continuation byte must be its own "\XX" escape, directly after the previous
            // one.
            if (cursor == length || chars[cursor] != '\\') {
                return '?';
            }
            cursor++;

            int nextByte = readHexPair(cursor);
            cursor++;
            if ((nextByte & 0xc0) != 0x80) {
                return '?';
            }

            codePoint <<= 6;
            codePoint += nextByte & 0x3f;
        }

        return (char) codePoint;
    }

    /**
     * Returns the string for the current position. The position is advanced
     * to the next unconsumed position.
     */
    private String readHexString() {
        // A hex value needs '#' plus at least four digits, as in "#0403".
        if (cursor + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        start = cursor;

        cursor++;
        while (true) {
            if (cursor == length || chars[cursor] == '+' || chars[cursor] == ','
                    || chars[cursor] == ';') {
                end = cursor;
                break;
            }

            if (chars[cursor] == ' ') {
                end = cursor;
                cursor++;
                while (true) {
                    if (cursor < length && chars[cursor] == ' ') {
                        cursor++;
                    } else {
                        break;
                    }
                }
                break;
            }

            // Uppercase digits are lowered in place, so the returned text is always lowercase hex.
            if (chars[cursor] >= 'A' && chars[cursor] <= 'F') {
                chars[cursor] += 32; // to lowercase
            }

            cursor++;
        }

        // hexLength counts the '#', so a valid even digit count makes it odd: "#0403" gives 5.
        int hexLength = end - start;

        // an odd number of hexadecimal digits is malformed
        if (hexLength < 5 || (hexLength & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        byte[] encoded = new byte[hexLength / 2];
        for (int i = 0, p = start + 1; i < encoded.length; i++, p += 2) {
            encoded[i] = (byte) readHexPair(p);
        }

        // The value comes back as the '#'-prefixed hex text, not as decoded bytes.
        return new String(chars, start, hexLength);
    }

    /**
     * Returns the keyword of the attribute type in the current position.
     * The position is advanced past the '=' and any following whitespace.
     * This returns null if there are no more attributes in the
     * distinguished name.
     *
     * @throws IllegalStateException if the keyword is not followed by '='.
     */
    private String readKeyword() {
        // skip whitespace
        while (cursor < length && chars[cursor] == ' ') {
            cursor++;
        }

        if (cursor == length) {
            return null; // no more attributes
        }

        start = cursor;
        cursor++;
        while (true) {
            if (cursor >= length || chars[cursor] == '=' || chars[cursor] == ' ') {
                break;
            }
            cursor++;
        }
        if (cursor >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        end = cursor;
        // Spaces between the keyword and '=' are allowed. The keyword's end was already fixed at
        // the first space.
        if (chars[cursor] == ' ') {
            while (cursor < length && chars[cursor] == ' ') {
                cursor++;
            }
            if (chars[cursor] != '=' || cursor == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        cursor++; // consume '='

        // skip whitespace
        while (cursor < length && chars[cursor] == ' ') {
            cursor++;
        }

        // Strip the "OID." prefix.
        if (end - start > 4 && (chars[start + 3] == '.')
                && (chars[start] == 'O' || chars[start] == 'o')
                && (chars[start + 1] == 'I' || chars[start + 1] == 'i')
                && (chars[start + 2] == 'D' || chars[start + 2] == 'd')) {
            start += 4;
        }

        return new String(chars, start, end - start);
    }

    /**
     * Returns the string for the current position, unescaping the current
     * position as necessary. The position is advanced to the next unconsumed
     * position.
     */
    private String readQuotedValue() {
        // Skips the opening quote. The closing quote is consumed but not included in the value.
        cursor++;
        start = cursor;
        end = cursor;

        while (true) {
            if (cursor == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }

            if (chars[cursor] == '"') {
                cursor++;
                break;
            } else if (chars[cursor] == '\\') {
                chars[end] = readEscapedChar();
            } else {
                chars[end] = chars[cursor];
            }
            cursor++;
            end++;
        }

        // Consume ascii whitespace.
        while (cursor < length && chars[cursor] == ' ') {
            cursor++;
        }

        return new String(chars, start, end - start);
    }

    /**
     * Returns the value for the attribute with {@code attributeName} in the
     * current distinguished name, or null if the attribute is not found.
     */
    public String findValue(String attributeName) {
        // All parse state is reset on every call, so one parser can be asked for several
        // attributes in turn.
        cursor = 0;
        start = 0;
        end = 0;
        trailingStart = 0;
        chars = dn.toCharArray();

        String keyword = readKeyword();
        if (keyword == null) {
            return null;
        }

        do {
            if (cursor == length) {
                return null;
            }

            String value;
            switch (chars[cursor]) {
                case '"':
                    value = readQuotedValue();
                    break;
                case '#':
                    value = readHexString();
                    break;
                case '+':
                case ',':
                case ';':
                    // An attribute with nothing after '=' has the empty string as its value, and a
                    // match returns it.
                    value = "";
                    break;
                default:
                    value = readAttributeValue();
                    break;
            }

            // Keywords compare ignoring case, so "cn" finds "CN". Only the first match is
            // returned.
            if (attributeName.equalsIgnoreCase(keyword)) {
                return value; // value may be empty
            }

            if (cursor >= length) {
                return null;
            }

            // After a value only a separator may follow. Anything else means the value was not
            // fully consumed.
            if ((chars[cursor] != ',') && (chars[cursor] != ';') && (chars[cursor] != '+')) {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            cursor++;
            keyword = readKeyword();
        } while (keyword != null);

        // Reached when a separator ends the DN with no keyword after it.
        throw new IllegalStateException("Malformed DN: " + dn);
    }
}

package net.ralmero;

import javax.security.auth.x500.X500Principal;

/**
 * Cursor over a distinguished name in its RFC 2253 form. CertHostnameVerifier walks the values
 * itself; this class reads attribute types, escaped characters and hex pairs at the cursor.
 */
public final class DnParser {
    public final String dn;
    public final int length;
    public int pos;
    public int start;
    public int end;
    public int trimEnd;
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = dn.length();
    }

    /**
     * Returns the type before the next '=' and leaves pos on the first character of its value, or
     * returns null when only spaces are left.
     */
    public String nextAttributeType() {
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        start = pos;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        end = pos;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length || chars[pos] != '=' || end == start) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        return new String(chars, start, end - start);
    }

    /**
     * Called with pos on a backslash. Returns the character it escapes, either a special character
     * or UTF-8 bytes written as "\XX" pairs, and leaves pos on the last character read.
     */
    public char readEscapedChar() {
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        char ch = chars[pos];
        if ("\"\\,=+<>#; ".indexOf(ch) >= 0) {
            return ch;
        }
        int first = readHexByte(pos);
        pos++;
        if (first < 0x80) {
            return (char) first;
        }
        // The leading byte tells how many continuation bytes follow (110xxxxx one, 1110xxxx two,
        // 11110xxx three).
        int count = first >= 0xF8 ? -1 : first >= 0xF0 ? 3 : first >= 0xE0 ? 2 : first >= 0xC0 ? 1 : -1;
        if (count < 0) {
            return '?';
        }
        int code = first & (0x3F >> count);
        for (int i = 0; i < count; i++) {
            if (pos + 3 >= length || chars[pos + 1] != '\\') {
                return '?';
            }
            int next = readHexByte(pos + 2);
            if ((next & 0xC0) != 0x80) {
                return '?';
            }
            code = (code << 6) | (next & 0x3F);
            pos += 3;
        }
        return code > 0xFFFF ? '?' : (char) code;
    }

    /** Returns the byte written as two hex digits at position. */
    public int readHexByte(int position) {
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int high = Character.digit(chars[position], 16);
        int low = Character.digit(chars[position + 1], 16);
        if (high < 0 || low < 0) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (high << 4) | low;
    }
}

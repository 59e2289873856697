package com.apple.client.directtoweb.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Character helpers for PropertyListParser, and the writer that turns Strings, byte arrays,
 * Vectors and Hashtables back into the ASCII property list format the parser reads.
 */
public class PropertyListUtilities {

    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    /**
     * The value of one hex digit, for example 'b' and 'B' give 11. Callers check the digit first.
     */
    public static byte nibbleForHexDigit(char c) {
        if (c >= '0' && c <= '9')
            return (byte) (c - '0');
        if (c >= 'a' && c <= 'f')
            return (byte) (c - 'a' + 10);
        return (byte) (c - 'A' + 10);
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == (char) 11;
    }

    /**
     * The character for the one-byte value of an octal escape. Values are taken as character
     * codes, so \101 gives 'A'.
     */
    public static char nsToUnicode(int value) {
        return (char) value;
    }

    /**
     * Writes a property list that PropertyListParser reads back to an equal object: Hashtables as
     * { key = value; }, Vectors as (a, b), byte arrays as <0fa1>, and Strings unquoted when they
     * are non-empty runs of the characters the parser accepts unquoted, quoted with escapes
     * otherwise. The result is plain ASCII. Null gives the empty string, which parses to null.
     */
    public static String stringFromPropertyList(Object plist) {
        StringBuffer buf = new StringBuffer(128);
        if (plist != null)
            _appendPropertyList(plist, buf);
        return buf.toString();
    }

    private static void _appendPropertyList(Object plist, StringBuffer buf) {
        if (plist instanceof String) {
            _appendString((String) plist, buf);
        } else if (plist instanceof Vector) {
            Vector vector = (Vector) plist;
            buf.append('(');
            for (int i = 0; i < vector.size(); i++) {
                if (i > 0)
                    buf.append(", ");
                _appendPropertyList(vector.elementAt(i), buf);
            }
            buf.append(')');
        } else if (plist instanceof Hashtable) {
            Hashtable table = (Hashtable) plist;
            buf.append('{');
            for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
                Object key = keys.nextElement();
                buf.append(' ');
                _appendPropertyList(key, buf);
                buf.append(" = ");
                _appendPropertyList(table.get(key), buf);
                buf.append(';');
            }
            buf.append(" }");
        } else if (plist instanceof byte[]) {
            byte[] bytes = (byte[]) plist;
            buf.append('<');
            for (int i = 0; i < bytes.length; i++) {
                buf.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
                buf.append(Character.forDigit(bytes[i] & 0xf, 16));
            }
            buf.append('>');
        } else {
            throw new IllegalArgumentException("Found object of illegal type in property list: "
                    + (plist == null ? "null" : plist.getClass().getName()));
        }
    }

    protected static boolean _isUnquotedChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '_' || c == '$' || c == ':' || c == '.' || c == '/';
    }

    private static void _appendString(String string, StringBuffer buf) {
        boolean quote = string.length() == 0;
        for (int i = 0; !quote && i < string.length(); i++)
            quote = !_isUnquotedChar(string.charAt(i));
        if (!quote) {
            buf.append(string);
            return;
        }
        buf.append('"');
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            switch (c) {
                case '"': buf.append("\\\""); break;
                case '\\': buf.append("\\\\"); break;
                case '\n': buf.append("\\n"); break;
                case '\r': buf.append("\\r"); break;
                case '\t': buf.append("\\t"); break;
                case '\f': buf.append("\\f"); break;
                case '\b': buf.append("\\b"); break;
                case (char) 7: buf.append("\\a"); break;
                case (char) 11: buf.append("\\v"); break;
                default:
                    if (c < ' ' || c > '~') {
                        // Anything outside printable ASCII goes as a \U escape of four hex digits.
                        buf.append("\\U");
                        for (int shift = 12; shift >= 0; shift -= 4)
                            buf.append(Character.forDigit((c >> shift) & 0xf, 16));
                    } else {
                        buf.append(c);
                    }
            }
        }
        buf.append('"');
    }

    /**
     * Undoes the HTML escaping of an applet parameter value: &quot; &lt; &gt; &amp; and numeric
     * references such as &#34; or &#x22;. Unknown or unterminated references are kept as they
     * are. Null gives null.
     */
    public static String quickDecodeHTMLEscapedString(String string) {
        if (string == null || string.indexOf('&') < 0)
            return string;
        StringBuffer buf = new StringBuffer(string.length());
        int length = string.length();
        int i = 0;
        while (i < length) {
            char c = string.charAt(i);
            int end = (c == '&') ? string.indexOf(';', i) : -1;
            String decoded = (end > i) ? _decodeEntity(string.substring(i + 1, end)) : null;
            if (decoded != null) {
                buf.append(decoded);
                i = end + 1;
            } else {
                buf.append(c);
                i++;
            }
        }
        return buf.toString();
    }

    private static String _decodeEntity(String name) {
        if (name.equals("quot"))
            return "\"";
        if (name.equals("lt"))
            return "<";
        if (name.equals("gt"))
            return ">";
        if (name.equals("amp"))
            return "&";
        if (name.length() > 1 && name.charAt(0) == '#') {
            try {
                boolean hex = name.charAt(1) == 'x' || name.charAt(1) == 'X';
                return String.valueOf((char) Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10));
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }
}

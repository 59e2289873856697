/*
 * Turns text in the ASCII property list format into nested Java objects: quoted or unquoted
 * strings become String, <hex> data becomes byte[], (a, b) becomes Vector and {key = value;}
 * becomes Hashtable. propertyListFromString resets the position counters and calls
 * _readObjectIntoObjectReference, which picks a reader by the first non-whitespace character; the
 * Vector and Hashtable readers call back into it for each element, so nesting is handled by
 * recursion. Every reader takes the index of its opening character and returns the index just past
 * what it consumed, or _EOT once the input is used up. All readers share _lineNumber and
 * _startOfLineCharIndex, which exist only to report positions in error messages.
 */
package com.apple.client.directtoweb.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses the ASCII property list format into Strings, byte arrays, Vectors
 * and Hashtables.
 */
public class PropertyListParser extends PropertyListUtilities {
    /**
     * Sentinel offset that every reader returns in place of an index at or past the end of the
     * array, so callers test for it rather than comparing against chars.length.
     */
    private static final int _EOT = -1;
    /**
     * Zero-based count of newlines passed so far, so an error on the first line reports line
     * number 0.
     */
    private int _lineNumber = 0;
    /**
     * Index of the first character after the most recent newline; an error column is the current
     * offset minus this value, e.g. offset 17 with a newline at index 9 gives column 7.
     */
    private int _startOfLineCharIndex = 0;

    /**
     * Parses exactly one top-level object from the whole string and fails if anything other than
     * whitespace follows it.
     */
    public Object propertyListFromString(String representation) {
        // The counters are instance state, so they are reset here; otherwise positions from an
        // earlier parse would shift the reported line and column.
        _lineNumber = 0;
        _startOfLineCharIndex = 0;
        char[] chars = representation.toCharArray();
        Object[] objectReference = new Object[1];
        objectReference[0] = null;
        try {
            int offset = _readObjectIntoObjectReference(chars, 0, objectReference);
            offset = _skipWhitespace(chars, offset);
            // Anything other than _EOT here means characters remain after the first object, e.g.
            // "a b" parses "a" and then stops at "b".
            if (offset != _EOT)
                throw new IllegalStateException("propertyListFromString parsed an object, but there's still "
                        + "more stuff in the string.  A plist should contain only one top-level object."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        } catch (RuntimeException exception) {
            // Prints the whole input for diagnosis and then rethrows the same exception, so
            // callers still see the original failure and message.
            System.out.println("DirectToWeb exception encoutered while parsing property list string representation:" +
                    "\n" + representation);
            throw exception;
        }
        // Input that is empty or only whitespace reaches this point with the reference still null,
        // so null is returned rather than an exception thrown.
        return objectReference[0];
    }

    /**
     * Reads one value of any kind starting at offset and stores it in objectReference[0]; the
     * one-element array carries the object out while the return value carries the new offset.
     */
    private int _readObjectIntoObjectReference(char[] chars, int offset, Object[] objectReference) {
        offset = _skipWhitespace(chars, offset);
        // At end of input the result is null, which the Vector and Hashtable readers treat as a
        // failed read.
        if (offset == _EOT || offset >= chars.length) {
            objectReference[0] = null;
        } else if (chars[offset] == '"') {
            StringBuffer buf = new StringBuffer(32);
            offset = _readQuotedStringIntoStringBuffer(chars, offset, buf);
            objectReference[0] = buf.toString();
        } else if (chars[offset] == '<') {
            // Data is read in two passes: _lengthOfData checks the syntax and counts the bytes so
            // the array can be sized exactly, then _readDataIntoByteArray fills it.
            byte[] byteArray = new byte[_lengthOfData(chars, offset)];
            offset = _readDataIntoByteArray(chars, offset, byteArray);
            objectReference[0] = byteArray;
        } else if (chars[offset] == '(') {
            Vector vector = new Vector();
            offset = _readVectorContentsIntoVector(chars, offset, vector);
            objectReference[0] = vector;
        } else if (chars[offset] == '{') {
            Hashtable table = new Hashtable(15);
            offset = _readHashtableContentsIntoHashtable(chars, offset, table);
            objectReference[0] = table;
        } else {
            // Any other leading character is treated as the start of an unquoted string; if that
            // character is not allowed in one, the reader throws.
            StringBuffer buf = new StringBuffer(32);
            offset = _readUnquotedStringIntoStringBuffer(chars, offset, buf);
            objectReference[0] = buf.toString();
        }
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * Collects the longest run of characters accepted by _isUnquotedChar and fails when the run is
     * empty, e.g. when the value starts with '=' or ';'.
     */
    private int _readUnquotedStringIntoStringBuffer(char[] chars, int offset, StringBuffer buf) {
        int offsetSnapShot = offset;
        buf.setLength(0);
        while (offset < chars.length && _isUnquotedChar(chars[offset]))
            offset++;
        if (offsetSnapShot < offset) {
            buf.append(chars, offsetSnapShot, offset - offsetSnapShot);
        } else {
            throw new IllegalStateException("Property list parsing failed while attempting to read unquoted string."
                    + "  No allowable characters were found."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        }
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * Reads a double-quoted string starting at the opening quote and decodes backslash escapes.
     * Plain runs are appended in bulk from offsetSnapShot up to the next escape or the closing
     * quote.
     */
    private int _readQuotedStringIntoStringBuffer(char[] chars, int offset, StringBuffer buf) {
        int offsetSnapShot;
        // Skips the opening quote so the quote is not copied into the result.
        offset++;
        offsetSnapShot = offset;
        while (offset < chars.length && (chars[offset] != '"')) {
            // Before decoding an escape, the plain text gathered since offsetSnapShot is flushed
            // so the output keeps the same order as the input.
            if (chars[offset] == '\\') {
                if (offsetSnapShot < offset) {
                    buf.append(chars, offsetSnapShot, offset - offsetSnapShot);
                }
                offset++;
                if (offset >= chars.length)
                    throw new IllegalStateException("Property list parsing failed while attempting to read quoted string."
                            + "  Input exhausted before closing quote was found."
                            + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                // Single-letter escapes map to control characters; \a and \v become codes 7 and
                // 11.
                if (chars[offset] == 'n') {
                    buf.append('\n');
                    offset++;
                } else if (chars[offset] == 'r') {
                    buf.append('\r');
                    offset++;
                } else if (chars[offset] == 't') {
                    buf.append('\t');
                    offset++;
                } else if (chars[offset] == 'f') {
                    buf.append('\f');
                    offset++;
                } else if (chars[offset] == 'b') {
                    buf.append('\b');
                    offset++;
                } else if (chars[offset] == 'a') {
                    buf.append((char) 7);
                    offset++;
                } else if (chars[offset] == 'v') {
                    buf.append((char) 11);
                    offset++;
                } else if (chars[offset] == 'u' || chars[offset] == 'U') {
                    if (offset + 4 >= chars.length)
                        throw new IllegalStateException("Property list parsing failed while attempting to read quoted string."
                                + "  Input exhausted before escape sequence was completed."
                                + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                    offset++;
                    if (!isHexDigit(chars[offset])
                            || !isHexDigit(chars[offset + 1])
                            || !isHexDigit(chars[offset + 2])
                            || !isHexDigit(chars[offset + 3]))
                        throw new IllegalStateException("Property list parsing failed while attempting to read quoted string."
                                + "  Improperly formed \\U type escape sequence."
                                + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                    buf.append((char) ((nibbleForHexDigit(chars[offset]) << 12) +
                            (nibbleForHexDigit(chars[offset + 1]) << 8) +
                            (nibbleForHexDigit(chars[offset + 2]) << 4) +
                            nibbleForHexDigit(chars[offset + 3])));
                    offset += 4;
                } else {
                    // An octal escape takes one to three digits, stopping at the first non-octal
                    // character, so \7x reads just the 7.
                    if (chars[offset] >= '0' && chars[offset] <= '7') {
                        int asciiValue = 0, octalDigitCount = 1;
                        int[] octalDigits = new int[3];
                        octalDigits[0] = chars[offset] - '0';
                        offset++;
                        while (octalDigitCount < 3 && offset < chars.length &&
                                chars[offset] >= '0' && chars[offset] <= '7') {
                            octalDigits[octalDigitCount++] = chars[offset] - '0';
                            offset++;
                        }
                        // A three-digit octal value with a first digit above 3 would exceed 0377,
                        // e.g. \400, so it is rejected. One- and two-digit forms can never exceed
                        // 077.
                        if (octalDigitCount == 3 && octalDigits[0] > 3)
                            throw new IllegalStateException("Property list parsing failed while attempting to read quoted string."
                                    + "  Octal escape sequence too large (bigger than octal 377)."
                                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                        // Builds the value one digit at a time, e.g. \101 gives ((1*8)+0)*8+1 =
                        // 65, which nsToUnicode then converts.
                        for (int index = 0; index < octalDigitCount; index++) {
                            asciiValue *= 8;
                            asciiValue += octalDigits[index];
                        }
                        buf.append(nsToUnicode(asciiValue));
                    } else {
                        // Any other escaped character stands for itself, so \" gives a quote and
                        // \\ a backslash; an escaped newline still advances the line counters.
                        buf.append(chars[offset]);
                        if (chars[offset] == '\n') {
                            _lineNumber++;
                            _startOfLineCharIndex = offset + 1;
                        }
                        offset++;
                    }
                }
                // Restarts the plain run just after the escape, so escape characters are never
                // copied literally.
                offsetSnapShot = offset;
            } else {
                // Newlines inside a quoted string are kept in the value and also counted for error
                // positions.
                if (chars[offset] == '\n') {
                    _lineNumber++;
                    _startOfLineCharIndex = offset + 1;
                }
                offset++;
            }
        }
        // Flushes the final plain run before the closing quote is checked.
        if (offsetSnapShot < offset) {
            buf.append(chars, offsetSnapShot, offset - offsetSnapShot);
        }
        // Leaving the loop because the input ran out, rather than at a quote, means the string was
        // never closed.
        if (offset >= chars.length)
            throw new IllegalStateException("Property list parsing failed while attempting to read quoted string."
                    + "  Input exhausted before closing quote was found."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        // Steps past the closing quote.
        offset++;
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * First pass over <...> data: counts the hex digits and allows whitespace between them,
     * including between the two halves of one byte. It requires a closing '>' and an even count,
     * and returns the byte count, e.g. "<0a 1b>" has 4 digits and gives 2.
     */
    private int _lengthOfData(char[] chars, int offset) {
        int digits = 0;
        boolean hex;

        offset++;
        // Newlines are skipped here without counting; _readDataIntoByteArray counts them later
        // through _skipWhitespace, so each newline is counted only once.
        while (offset < chars.length && ((hex = isHexDigit(chars[offset])) || isWhitespace(chars[offset]))) {
            if (hex)
                digits++;
            offset++;
        }
        if (offset >= chars.length)
            throw new IllegalStateException("Property list parsing failed while attempting to read data."
                    + "  Input exhausted before data was terminated with '>'"
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        if (chars[offset] != '>')
            throw new IllegalStateException("Property list parsing failed while attempting to read data."
                    + "  Illegal character encountered in data: '" + chars[offset] + "'."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        // Each byte needs two hex digits, so an odd count such as "<abc>" is rejected.
        if ((digits % 2) != 0)
            throw new IllegalStateException("Property list parsing failed while attempting to read data."
                    + "  An odd number of half-bytes were specified."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        return digits / 2;
    }

    /**
     * Second pass that fills the array sized by _lengthOfData. It relies on that pass having
     * proven a '>' exists and every non-whitespace character is a hex digit, so it indexes chars
     * without its own end-of-input checks.
     */
    private int _readDataIntoByteArray(char[] chars, int offset, byte[] bytes) {
        int byteCount = 0;
        byte highNibble, lowNibble;

        offset++;
        offset = _skipWhitespace(chars, offset);
        // Stops at '>', which the first pass already found. The final _skipWhitespace in each
        // iteration ensures the test sees the next significant character.
        while (chars[offset] != '>') {
            offset = _skipWhitespace(chars, offset);
            highNibble = nibbleForHexDigit(chars[offset]);
            offset++;
            offset = _skipWhitespace(chars, offset);
            lowNibble = nibbleForHexDigit(chars[offset]);
            offset++;
            // Combines the two nibbles, e.g. "0a" gives (0<<4)+10 = 10. Values above 127, such as
            // "ff", wrap to negative bytes.
            bytes[byteCount++] = (byte) ((highNibble << 4) + lowNibble);
            offset = _skipWhitespace(chars, offset);
        }
        offset++;
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * Reads "(a, b, ...)" starting at the '(' and appends each element to vector. "()" yields an
     * empty Vector.
     */
    private int _readVectorContentsIntoVector(char[] chars, int offset, Vector vector) {
        Object[] objectReference = new Object[1];

        offset++;
        // Empties the vector first, so the result holds only what this call parsed.
        vector.setSize(0);
        offset = _skipWhitespace(chars, offset);
        while (offset != _EOT && chars[offset] != ')') {
            // A comma is required only before the second and later elements; the first element is
            // read without one.
            if (vector.size() > 0) {
                if (chars[offset] != ',')
                    throw new IllegalStateException("Property list parsing failed while attempting to read vector."
                            + "  No comma found between vector elements."
                            + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                offset++;
                offset = _skipWhitespace(chars, offset);
                if (offset == _EOT)
                    throw new IllegalStateException("Property list parsing failed while attempting to read vector."
                            + "  Input exhausted before end of vector was found."
                            + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            }
            // Re-checking for ')' after the comma lets a trailing comma such as "(a, b,)" close
            // the vector without reading another element.
            if (chars[offset] != ')') {
                objectReference[0] = null;
                offset = _readObjectIntoObjectReference(chars, offset, objectReference);
                // A null result means the element could not be read, and a Vector element cannot
                // be left empty.
                if (objectReference[0] == null)
                    throw new IllegalStateException("Property list parsing failed while attempting to read vector."
                            + "  Failed to read content object."
                            + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
                offset = _skipWhitespace(chars, offset);
                vector.addElement(objectReference[0]);
            }
        }
        if (offset == _EOT)
            throw new IllegalStateException("Property list parsing failed while attempting to read vector."
                    + "  Input exhausted before end of vector was found."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        offset++;
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * Reads "{ key = value; ... }" starting at the '{' into table. Every entry needs its own
     * terminating ';', and "{}" yields an empty Hashtable.
     */
    private int _readHashtableContentsIntoHashtable(char[] chars, int offset, Hashtable table) {
        Object[] keyRef = new Object[1];
        Object[] objRef = new Object[1];

        offset++;
        // Removes any existing entries so the table holds only what this call parsed.
        if (!table.isEmpty()) {
            Enumeration keys = table.keys();
            while (keys.hasMoreElements())
                table.remove(keys.nextElement());
        }
        offset = _skipWhitespace(chars, offset);
        while (offset != _EOT && chars[offset] != '}') {
            offset = _readObjectIntoObjectReference(chars, offset, keyRef);
            // Keys may be quoted or unquoted strings; a Vector, Hashtable or byte[] in key
            // position is rejected.
            if (keyRef[0] == null || !(keyRef[0] instanceof String))
                throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                        + "  Failed to read key or key is not a String."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            offset = _skipWhitespace(chars, offset);
            // After the key, the next significant character must be '='; anything else reports the
            // key as having no value.
            if (offset == _EOT || chars[offset] != '=')
                throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                        + "  Read key "
                        + keyRef[0] + " with no value."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            offset++;
            offset = _skipWhitespace(chars, offset);
            if (offset == _EOT)
                throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                        + "  Read key "
                        + keyRef[0] + " with no value."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            offset = _readObjectIntoObjectReference(chars, offset, objRef);
            if (objRef[0] == null)
                throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                        + "  Failed to read value."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            offset = _skipWhitespace(chars, offset);
            if (offset == _EOT || chars[offset] != ';')
                throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                        + "  Read key "
                        + "and value with no terminating semicolon."
                        + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
            offset++;
            offset = _skipWhitespace(chars, offset);
            // A key that appears twice keeps the value from its last entry, because put replaces
            // the earlier one.
            table.put(keyRef[0], objRef[0]);
        }
        // Loop exit without reaching '}' means the input ended inside the table.
        if (offset == _EOT || offset >= chars.length)
            throw new IllegalStateException("Property list parsing failed while attempting to read hashtable."
                    + "  Exhausted input before end of hashtable was found."
                    + "  At line number: " + _lineNumber + ", column: " + (offset - _startOfLineCharIndex) + ".");
        offset++;
        return (offset >= chars.length) ? _EOT : offset;
    }

    /**
     * Advances past whitespace as defined by isWhitespace and passes _EOT through unchanged, so
     * readers can chain calls without checking in between.
     */
    private int _skipWhitespace(char[] chars, int offset) {
        if (offset == _EOT)
            return (_EOT);
        while (offset < chars.length && isWhitespace(chars[offset])) {
            // Each newline skipped here updates the counters used in error positions.
            if (chars[offset] == '\n') {
                _lineNumber++;
                _startOfLineCharIndex = offset + 1;
            }
            offset++;
        }
        return (offset >= chars.length) ? _EOT : offset;
    }
}

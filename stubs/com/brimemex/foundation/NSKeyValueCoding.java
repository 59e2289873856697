// Stand-in for the foundation framework's key-value coding (outside code): only the marker that stands
// for null inside an array.
package com.brimemex.foundation;

public interface NSKeyValueCoding {
    public static final Object NullValue = new Object() {
        public String toString() {
            return "<null>";
        }
    };
}

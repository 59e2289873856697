// Stand-in for the foundation framework's internal utilities (outside code): the class lookup and the
// shared constant arrays that the project's com.brimemex classes use.
package com.brimemex.foundation;

public class _NSUtilities {
    public static final Class _StringClass = String.class;
    public static final Class[] _NoClassArray = new Class[0];
    public static final Object[] _NoObjectArray = new Object[0];
    public static final Class[] _StringClassArray = new Class[] {String.class};
    public static final Class[] _ArrayClassArray = new Class[] {NSArray.class};
    public static final Class[] _DictionaryClassArray = new Class[] {NSDictionary.class};

    public static Class _classWithFullySpecifiedName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Integer IntegerForInt(int value) {
        return Integer.valueOf(value);
    }
}

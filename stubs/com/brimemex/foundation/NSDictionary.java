// Stand-in for the foundation framework's immutable dictionary (outside code, not shipped with this project).
package com.brimemex.foundation;

import java.util.Enumeration;
import java.util.Hashtable;

public class NSDictionary {
    public static final Class _CLASS = NSDictionary.class;

    protected Hashtable _table = new Hashtable();

    public NSDictionary() {
    }

    // objects[i] is stored under keys[i].
    public NSDictionary(Object[] objects, Object[] keys) {
        for (int i = 0; i < keys.length; i++)
            _table.put(keys[i], objects[i]);
    }

    public Object objectForKey(Object key) {
        return _table.get(key);
    }

    public Enumeration keyEnumerator() {
        return _table.keys();
    }

    public String toString() {
        return _table.toString();
    }
}

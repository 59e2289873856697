// Stand-in for the foundation framework's immutable dictionary (outside code, not shipped with this project).
package com.brimemex.foundation;

import java.util.Hashtable;

public class NSDictionary {
    public static final Class _CLASS = NSDictionary.class;

    protected Hashtable _table = new Hashtable();

    public NSDictionary() {
    }

    public Object objectForKey(Object key) {
        return _table.get(key);
    }

    public String toString() {
        return _table.toString();
    }
}

// Stand-in for the foundation framework's mutable dictionary (outside code, not shipped with this project).
package com.brimemex.foundation;

public class NSMutableDictionary extends NSDictionary {
    public NSMutableDictionary() {
    }

    // A copy of the given dictionary's entries.
    public NSMutableDictionary(NSDictionary dictionary) {
        _table.putAll(dictionary._table);
    }

    public void setObjectForKey(Object object, Object key) {
        _table.put(key, object);
    }
}

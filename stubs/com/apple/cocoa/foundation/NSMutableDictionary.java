// Stand-in for the Objective-C foundation framework's mutable dictionary, seen through the Java bridge
// (outside code, not shipped with this project).
package com.apple.cocoa.foundation;

public class NSMutableDictionary extends NSDictionary {
    public NSMutableDictionary() {
    }

    public NSMutableDictionary(NSDictionary dictionary) {
        _table.putAll(dictionary._table);
    }

    public void setObjectForKey(Object value, Object key) {
        _table.put(key, value);
    }
}

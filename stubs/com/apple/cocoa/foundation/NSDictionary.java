// Stand-in for the Objective-C foundation framework's immutable dictionary, seen through the Java bridge
// (outside code, not shipped with this project). Holds its entries in a Hashtable.
package com.apple.cocoa.foundation;

import java.util.Hashtable;

public class NSDictionary extends NSObject {
    protected Hashtable _table = new Hashtable();

    public NSDictionary() {
    }

    public Object objectForKey(Object key) {
        return _table.get(key);
    }
}

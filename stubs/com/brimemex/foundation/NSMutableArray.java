// Stand-in for the foundation framework's mutable array (outside code, not shipped with this project).
package com.brimemex.foundation;

public class NSMutableArray extends NSArray {
    public NSMutableArray() {
    }

    public void addObject(Object object) {
        _objects.addElement(object);
    }
}

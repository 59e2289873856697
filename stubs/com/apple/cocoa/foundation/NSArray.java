// Stand-in for the Objective-C foundation framework's immutable array, seen through the Java bridge (outside
// code, not shipped with this project). Only the members the project's Java faces call.
package com.apple.cocoa.foundation;

import java.util.Vector;

public class NSArray extends NSObject {
    protected Vector _objects = new Vector();

    public NSArray() {
    }

    public NSArray(Object[] objects) {
        for (int i = 0; i < objects.length; i++)
            _objects.addElement(objects[i]);
    }

    public int count() {
        return _objects.size();
    }

    public Object objectAtIndex(int index) {
        return _objects.elementAt(index);
    }
}

// Stand-in for the foundation framework's immutable array (outside code, not shipped with this project).
// Only the members that the project's com.brimemex classes and the stand-ins call.
package com.brimemex.foundation;

import java.util.Vector;

public class NSArray {
    public static final NSArray EmptyArray = new NSArray();

    protected Vector _objects = new Vector();

    public NSArray() {
    }

    public NSArray(Object object) {
        _objects.addElement(object);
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

    public int indexOfIdenticalObject(Object object) {
        for (int i = 0; i < _objects.size(); i++)
            if (_objects.elementAt(i) == object)
                return i;
        return -1;
    }

    public boolean isEqualToArray(NSArray other) {
        return other != null && _objects.equals(other._objects);
    }

    public String toString() {
        return _objects.toString();
    }
}

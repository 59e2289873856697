// Stand-in for the control framework's OR qualifier (outside code, not shipped with this project).
package com.brimemex.eocontrol;

import com.brimemex.foundation.NSArray;

public class EOOrQualifier extends EOQualifier {
    protected NSArray _qualifiers;

    public EOOrQualifier(NSArray qualifiers) {
        _qualifiers = qualifiers;
    }

    // True when at least one of the qualifiers is true for the object.
    public boolean evaluateWithObject(Object object) {
        for (int i = 0; i < _qualifiers.count(); i++)
            if (((EOQualifier)_qualifiers.objectAtIndex(i)).evaluateWithObject(object))
                return true;
        return false;
    }
}

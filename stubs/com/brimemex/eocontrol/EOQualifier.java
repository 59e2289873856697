// Stand-in for the control framework's qualifier (outside code, not shipped with this project): a condition
// evaluated on an object, with the one comparison operator the project uses.
package com.brimemex.eocontrol;

import com.brimemex.foundation.NSSelector;

public abstract class EOQualifier {
    // Matches a value against a pattern ignoring case: * stands for any run of characters, ? for one.
    public static final NSSelector QualifierOperatorCaseInsensitiveLike = new NSSelector("isCaseInsensitiveLike", new Class[] {Object.class});

    public abstract boolean evaluateWithObject(Object object);
}

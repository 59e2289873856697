// Stand-in for the root object of the Objective-C foundation framework's Java bridge (outside code, not shipped
// with this project). Only the two constructors the project's Java faces call.
package com.apple.cocoa.foundation;

public class NSObject {
    public NSObject() {
    }

    protected NSObject(boolean shouldDoNothing, int selfInObjC) {
    }
}

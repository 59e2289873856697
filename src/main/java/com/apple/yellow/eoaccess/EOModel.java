/*
 * Declares a class extending NSObject that loads four named native libraries through NSRuntime at
 * class initialization and has no members beyond constructors.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOModel extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * Forwards both arguments to NSObject's constructor.
     */
    protected EOModel(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOModel() {
    }
}

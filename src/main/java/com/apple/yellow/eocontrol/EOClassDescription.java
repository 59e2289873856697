/*
 * Declares a class extending NSObject that loads three named libraries through NSRuntime at class
 * initialization, the first three of those the access classes load.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOClassDescription extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Both arguments pass through to NSObject.
     */
    protected EOClassDescription(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOClassDescription() {
    }
}

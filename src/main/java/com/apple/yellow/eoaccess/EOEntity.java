/*
 * Declares a class extending NSObject whose static block loads four named libraries through
 * NSRuntime, ending with the EOAccessJava library, and adds only constructors.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOEntity extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * The flag and the reference go unchanged to NSObject.
     */
    protected EOEntity(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOEntity() {
    }
}

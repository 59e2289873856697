/*
 * Declares a class extending NSObject that, on class initialization, asks NSRuntime to load four
 * named libraries and then offers only two constructors.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EODatabaseContext extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * Passes the flag and the reference through to NSObject unchanged.
     */
    protected EODatabaseContext(boolean flag, int reference) {
        super(flag, reference);
    }

    public EODatabaseContext() {
    }
}

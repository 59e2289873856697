/*
 * Declares a class extending NSObject whose static block loads three named native libraries
 * through NSRuntime; beyond that it has only constructors.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOKeyValueArchiver extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Both arguments pass unchanged to NSObject.
     */
    protected EOKeyValueArchiver(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOKeyValueArchiver() {
    }
}

/*
 * Declares a subclass of EOQualifier that loads the same three named libraries through NSRuntime
 * at class initialization and adds only constructors.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSRuntime;

public class EOKeyComparisonQualifier extends EOQualifier {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Forwards the flag and the reference to EOQualifier.
     */
    protected EOKeyComparisonQualifier(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOKeyComparisonQualifier() {
    }
}

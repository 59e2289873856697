/*
 * Declares a subclass of EOObjectStore that repeats its parent's loading of three named libraries
 * through NSRuntime and adds only constructors.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSRuntime;

public class EOCooperatingObjectStore extends EOObjectStore {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Forwards the flag and the reference to EOObjectStore's matching constructor.
     */
    protected EOCooperatingObjectStore(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOCooperatingObjectStore() {
    }
}

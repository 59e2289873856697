/*
 * Abstract Java wrapper over a native fault handler whose native methods link it after another
 * handler under a generation number and reach its neighbours through next and previous. Its static
 * block loads the four bridge libraries before any native call.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eocontrol.EOFaultHandler;

public abstract class EOAccessGenericFaultHandler extends EOFaultHandler {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    // Native methods
    public native void linkAfterHandler(EOAccessGenericFaultHandler argHandler, int argGeneration);
    public native EOAccessGenericFaultHandler next();
    public native EOAccessGenericFaultHandler previous();
    public native int generation();
    
    protected EOAccessGenericFaultHandler(boolean dontCreate, int ptr) {
        super(dontCreate, ptr);
    }
    
    public EOAccessGenericFaultHandler() {
        super();
    }
    
} // end of EOAccessGenericFaultHandler

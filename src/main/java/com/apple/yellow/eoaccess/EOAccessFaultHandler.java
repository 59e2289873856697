/*
 * Java wrapper for a native fault handler tied to a key global ID, a database context and an
 * editing context. The static block loads the four bridge libraries when the class is initialized,
 * which comes before any native method here can be called. The three-argument constructor first
 * builds the wrapper with super(false, 0) and then hands all three objects to the native
 * initializer.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eocontrol.EOEditingContext;
import com.apple.yellow.eocontrol.EOKeyGlobalID;

public class EOAccessFaultHandler extends EOAccessGenericFaultHandler {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    // Native methods
    public native EOKeyGlobalID globalID();
    public native EODatabaseContext databaseContext();
    public native EOEditingContext editingContext();
    public native void completeInitializationOfObject(Object object);
    private native void initWithGlobalID(EOKeyGlobalID globalID, EODatabaseContext databaseContext, EOEditingContext editingContext);

    protected EOAccessFaultHandler(boolean dontCreate, int ptr) {
        super(dontCreate, ptr);
    }

    public EOAccessFaultHandler() {
        super();
    }

    /**
     * initWithGlobalID is private, so from Java the global ID and both contexts can only be
     * supplied through this constructor.
     */
    public EOAccessFaultHandler(EOKeyGlobalID globalID, EODatabaseContext databaseContext, EOEditingContext editingContext) {
        super(false, 0);
        initWithGlobalID(globalID, databaseContext, editingContext);
    }

} // end of EOAccessFaultHandler

/*
 * Native-backed class description tied to an EOEntity. The entity constructor runs the
 * superclass's two-argument constructor and then hands the entity to a native initializer.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSRuntime;

public class EOEntityClassDescription
    extends com.apple.yellow.eocontrol.EOClassDescription {

    static {
        // This runs once, when the class is initialized, so the native methods below can resolve
        // before their first call.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    public native EOEntity entity();

    private native void initWithEntity(EOEntity eoentity);

    protected EOEntityClassDescription (boolean initialize, int dummy) {
        super(initialize, dummy);
    }

    public EOEntityClassDescription() {
    }

    public EOEntityClassDescription(EOEntity eoentity) {
        super(false, 0);
        initWithEntity(eoentity);
    }
}

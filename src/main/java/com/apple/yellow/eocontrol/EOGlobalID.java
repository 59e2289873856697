package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * An EOGlobalID is an opaque representation of a business PK for an EOEnterpriseObject.
 */
public abstract class EOGlobalID extends NSObject {

    /**
     * Compile-time constant copied into callers; observers match on this exact string.
     */
    public static final String GlobalIDChangedNotification = "EOGlobalIDChangedNotification";

    /**
     * Abstract class; only this query is shared by every subclass.
     */
    public native boolean isTemporary();

    protected EOGlobalID(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOGlobalID() {
    }

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }
}

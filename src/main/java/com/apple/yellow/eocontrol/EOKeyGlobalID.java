package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSRuntime;

/** An EOGlobalID that can be used with EOs that have a primary key attribute. Wraps the primary key fields in an NSArray. */
public class EOKeyGlobalID extends EOGlobalID {

    public native String entityName();

    public native int keyCount();

    public native NSArray keyValuesArray();

    /**
     * equals and hashCode are both native, so equal global IDs hash alike in hash-based
     * collections.
     */
    public native boolean equals(Object other);

    public native int hashCode();

    /**
     * Static factory taking the entity name and a Java array of key values.
     */
    public native static EOKeyGlobalID globalIDWithEntityName(String entityName, Object keyValues[]);

    public native Object[] keyValues();

    protected EOKeyGlobalID(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOKeyGlobalID() {
    }

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }
}

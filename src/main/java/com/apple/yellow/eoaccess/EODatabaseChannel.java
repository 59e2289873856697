/*
 * Declares a Java class whose methods, apart from its constructors, are all native. They cover
 * fetch setup, fetching, cancelling, the refresh and locking flags and a delegate, and all of them
 * run in the libraries loaded by the static initializer.
 */
package com.apple.yellow.eoaccess;

public class EODatabaseChannel extends com.apple.cocoa.foundation.NSObject {
    public native void setCurrentEntity(EOEntity entity);
    public native void setCurrentEditingContext(com.apple.yellow.eocontrol.EOEditingContext context);
    public native void selectObjectsWithFetchSpecification(com.apple.yellow.eocontrol.EOFetchSpecification fetchSpecification, com.apple.yellow.eocontrol.EOEditingContext context);
    public native Object fetchObject();
    public native boolean isFetchInProgress();
    public native void cancelFetch();
    public native EODatabaseContext databaseContext();
    public native EOAdaptorChannel adaptorChannel();
    public native boolean isRefreshingObjects();
    public native void setIsRefreshingObjects(boolean flag);
    public native boolean isLocking();
    public native void setIsLocking(boolean flag);
    public native void setDelegate(Object delegate);
    public native Object delegate();
    /**
     * Called only from the one-argument constructor, after super(false, 0), so each channel built
     * that way is initialized with the given context exactly once.
     */
    private native void initWithDatabaseContext(EODatabaseContext context);

    static { com.apple.cocoa.foundation.NSRuntime.loadLibrary("ObjCJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("FoundationJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOControlJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOAccessJava"); }
    protected EODatabaseChannel(boolean isUnique, int nativeMirror) { super(isUnique, nativeMirror); }
    public EODatabaseChannel() { }
    public EODatabaseChannel(EODatabaseContext context) { super(false, 0); initWithDatabaseContext(context); }
}

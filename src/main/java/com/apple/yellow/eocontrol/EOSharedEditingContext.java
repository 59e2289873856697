/*
 * Exposes a native shared editing context to Java, with almost every operation handed to native
 * code through `native` methods. The static block must load its libraries before any of those
 * methods can run. There are two ways to build one: the protected (boolean, int) constructor
 * passes its arguments straight to the superclass, while the parent-store constructor first builds
 * the Java side and then binds the native object to the given store. Reader locking is split into
 * separate native calls that the caller sequences.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

public class EOSharedEditingContext extends EOEditingContext {
	static {
	// Runs once when the class is initialised, so the three libraries are loaded before the first
	// native call; `EOControlJava` comes last, after the libraries listed before it.
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
	}

public EOSharedEditingContext() {
}

public static native EOSharedEditingContext defaultSharedEditingContext();
public static native void setDefaultSharedEditingContext(EOSharedEditingContext value);
public native NSDictionary objectsByEntityName();
public native NSDictionary objectsByEntityNameAndFetchSpecificationName();
public native void bindObjectsWithFetchSpecification(EOFetchSpecification fetchSpec, String bindKey);
public native void lockForReading();

public native void unlockForReading();

public native boolean tryLockForReading();

public native void suspendReaderLocks();

public native void retrieveReaderLocks();
protected EOSharedEditingContext(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}
private native void initNative();
private void init() {initNative();}

private native void initWithParentObjectStore(EOObjectStore parent);

public EOSharedEditingContext(EOObjectStore parent) {
// The native object is set up only after the superclass constructor returns, and `parent` is
// handed to it unchanged.
super(false, 0);
initWithParentObjectStore(parent);
}
/**
 * These are notification names kept as plain strings, so observers must match them exactly.
 */
public static final String SharedEditingContextInitializedObjectsNotification = "EOSharedEditingContextInitializedObjectsNotification";
public static final String DefaultSharedEditingContextWasInitializedNotification = "EODefaultSharedEditingContextWasInitializedNotification";

}

/*
 * Binds a native temporary global identifier, with native methods for testing whether an ID is
 * temporary and for filling a byte array with unique bytes.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSRuntime;

public class EOTemporaryGlobalID extends EOGlobalID
{
	static {
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
	}

public EOTemporaryGlobalID() {
}

public native boolean isTemporary();
protected EOTemporaryGlobalID(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}
private native void initNative();
private void init() {initNative();}

/**
 * The key length is fixed at 12 bytes.
 */
public static final int UniqueBinaryKeyLength = 12;

/**
 * Writes into the caller's array instead of returning a new one.
 */
public static native void assignGloballyUniqueBytes(byte[] bytes);

}

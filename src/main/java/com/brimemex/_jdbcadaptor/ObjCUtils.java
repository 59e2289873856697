/*
 * Declares two static native helpers, which can only be called once the libraries in the static
 * block are loaded.
 */
package com.brimemex._jdbcadaptor;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/* Access to Objective-C functions not available in Java. */
public class ObjCUtils extends NSObject
{

static {
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
NSRuntime.loadLibrary("EOAccessJava");
NSRuntime.loadLibrary("expressionextensionsjava");
	}

public ObjCUtils() {
}
/**
 * The selector is passed by name as a string rather than as an `NSSelector`.
 */
public static native void makeObjectsPerformSelector(NSArray array, String selectorName);

/**
 * Takes an offset in seconds and returns it as a plain `Object`, so callers must cast it.
 */
public static native Object _timeZoneForSecondsFromGMT(int seconds);

protected ObjCUtils(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}
}

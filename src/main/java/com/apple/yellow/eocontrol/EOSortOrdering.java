/*
 * Wraps a native sort ordering made of a key and a comparison selector, and offers static helpers
 * that sort arrays by a list of such orderings. Instances come from the static factory or from the
 * (key, selector) constructor, which builds the Java object and then initialises the native side
 * with the same pair. The four selector constants are the stock comparisons to pass as `sel`.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation._private.NSObjectiveCSelector;

public class EOSortOrdering extends NSObject
{

static {
	// Loads the native libraries at class initialisation, before any of the native methods below
	// can be called.
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
    }

public static native EOSortOrdering sortOrderingWithKey(String key, NSSelector sel);

public native String key();

public native NSSelector selector();
/**
 * The signatures show the difference between the two helpers: the first returns an `NSArray`
 * result, and the second is void and takes an `NSMutableArray`. The order in which `sortOrders`
 * lists its orderings is passed to native code as given.
 */
public static native NSArray sortedArrayUsingKeyOrderArray(NSArray array, NSArray sortOrders);
public static native void sortArrayUsingKeyOrderArray(NSMutableArray array, NSArray sortOrders);

/**
 * Each selector is built from an Objective-C selector name, and the trailing colon marks that the
 * selector takes one argument.
 */
public static final NSSelector CompareAscending = new NSObjectiveCSelector("compareAscending:");
public static final NSSelector CompareDescending = new NSObjectiveCSelector("compareDescending:");
public static final NSSelector CompareCaseInsensitiveAscending = new NSObjectiveCSelector("compareCaseInsensitiveAscending:");
public static final NSSelector CompareCaseInsensitiveDescending = new NSObjectiveCSelector("compareCaseInsensitiveDescending:");

private native void initWithKey(String key, NSSelector sel);


protected EOSortOrdering(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}

public EOSortOrdering() { 
}

/**
 * Calls the superclass with (false, 0) first, then passes `key` and `sel` unchanged to the native
 * initialiser.
 */
public EOSortOrdering(String key, NSSelector sel) {
super(false, 0);
initWithKey(key, sel);
}

}

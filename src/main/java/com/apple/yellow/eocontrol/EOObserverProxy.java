/*
 * Delayed observer built from a target, an NSSelector action and an int property mask, with
 * subjectChanged implemented natively.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;

/**
 * Delayed observer that invokes an action on a target when its subject changes.
 */
public class EOObserverProxy extends EODelayedObserver {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    public native void subjectChanged();

    private native void initWithTarget(Object target, NSSelector action, int propertyMask);

    protected EOObserverProxy(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOObserverProxy() {}

    /**
     * Chains to super(false, 0), then hands the target, action and mask to native initWithTarget.
     */
    public EOObserverProxy(Object target, NSSelector action, int propertyMask) { super(false, 0); initWithTarget(target, action, propertyMask); }
}

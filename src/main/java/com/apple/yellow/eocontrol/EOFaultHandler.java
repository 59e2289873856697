package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;

/**
 * Abstract class that subclasses implement to handle firing faults for EOEnterpriseObjects. This class provides default
 * implementations for all methods except <i>completeInitializationOfObject</i>.
 */
public abstract class EOFaultHandler extends NSObject {

    /**
     * The reference-count and class queries below take the fault as an argument and answer on its
     * behalf.
     */
    public native Class targetClass();

    public native void incrementExtraRefCount();

    public native boolean decrementExtraRefCountIsZero();

    public native int extraRefCount();

    public native String descriptionForObject(Object object);

    public native Class classForFault(Object fault);

    public native boolean isKindOfClass(Class aClass, Object fault);

    public native boolean isMemberOfClass(Class aClass, Object fault);

    public native boolean respondsToSelectorForFault(NSSelector nsselector, Object fault);

    /**
     * The only abstract method; every concrete handler must implement it.
     */
    public abstract void completeInitializationOfObject(Object object);

    /**
     * Invoked just before a fault is fired. This is a good place to put logging code to trace faulting behavior.
     */
    public native void faultWillFire(Object fault);

    public native Object createFaultForDeferredFault(Object fault, Object sourceObject);

    /**
     * Makes the specified EOEnterpriseObject into a fault with the specified EOFaultHandler.
     */
    public native static void makeObjectIntoFault(Object object, EOFaultHandler eofaulthandler);

    /**
     * Returns whether the specified EOEnterpriseObject is a fault or not.
     */
    public native static boolean isFault(Object object);

    /**
     * Translates a fault to its proper value.
     */
    public native static void clearFault(Object fault);

    /**
     * Static lookups take the fault explicitly rather than using this handler.
     */
    public native static EOFaultHandler handlerForFault(Object fault);

    public native static Class targetClassForFault(Object fault);

    /**
     * Passes both values straight to NSObject.
     */
    protected EOFaultHandler(boolean flag, int reference) {
        super(flag, reference);
    }

    public EOFaultHandler() {
    }

    static {
        // Loads the bridge libraries once, before any native method of this class is reached.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }
}

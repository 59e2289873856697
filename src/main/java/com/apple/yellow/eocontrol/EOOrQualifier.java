/*
 * Qualifier holding an NSArray of sub-qualifiers, returned by qualifiers(); evaluation, binding
 * substitution and key validation are native, and the Java class only carries calls across the
 * bridge.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * Qualifier that represents the OR of a list of sub-qualifiers.
 */
public class EOOrQualifier extends EOQualifier implements EOQualifierEvaluation {

    static {
        // Loaded in the static initializer, so the libraries are present before any native method
        // of this class runs.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Returns this qualifier's sub-qualifiers.
     */
    public native NSArray qualifiers();

    public native EOQualifier qualifierWithBindings(NSDictionary bindings, boolean requiresAllVariables);

    public native Throwable validateKeysWithRootClassDescription(EOClassDescription classDescription);

    public native boolean evaluateWithObject(Object obj);

    private native void initWithQualifierArray(NSArray qualifiers);

    protected EOOrQualifier(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOOrQualifier() {}

    /**
     * Passes the array to native initWithQualifierArray after the two-argument superclass
     * constructor.
     */
    public EOOrQualifier(NSArray qualifiers) { super(false, 0); initWithQualifierArray(qualifiers); }
}

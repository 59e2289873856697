/*
 * Qualifier wrapping a single inner qualifier, reachable through qualifier(); evaluation, binding
 * substitution and key validation are all native.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * This qualifier allows for negation of an inner qualifier.
 */
public class EONotQualifier extends EOQualifier implements EOQualifierEvaluation {

    static {
        // Libraries load once at class initialisation, ahead of the first native call.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Returns the negated qualifier.
     */
    public native EOQualifier qualifier();

    public native EOQualifier qualifierWithBindings(NSDictionary bindings, boolean requiresAllVariables);

    public native Throwable validateKeysWithRootClassDescription(EOClassDescription classDescription);

    public native boolean evaluateWithObject(Object obj);

    private native void initWithQualifier(EOQualifier qualifier);

    protected EONotQualifier(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EONotQualifier() {}

    /**
     * Builds the wrapper by calling the two-argument superclass constructor, then passing the
     * inner qualifier to native initWithQualifier.
     */
    public EONotQualifier(EOQualifier qualifier) { super(false, 0); initWithQualifier(qualifier); }
}

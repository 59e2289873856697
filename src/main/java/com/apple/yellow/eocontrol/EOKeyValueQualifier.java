/*
 * Java side of a native qualifier built from a key, an NSSelector and a value; evaluation, binding
 * substitution and key validation are all native, so this class only routes calls and construction
 * to the EOControlJava library.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;

/**
 * Qualifier that compares the value of a key with a given value using a selector.
 */
public class EOKeyValueQualifier extends EOQualifier implements EOQualifierEvaluation {

    static {
        // Static initializer loads the bridge libraries before any native method here can run.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    public native String key();

    public native NSSelector selector();

    public native Object value();

    public native EOQualifier qualifierWithBindings(NSDictionary bindings, boolean requiresAllVariables);

    public native Throwable validateKeysWithRootClassDescription(EOClassDescription classDescription);

    public native boolean evaluateWithObject(Object obj);

    private native void initWithKey(String key, NSSelector selector, Object value);

    protected EOKeyValueQualifier(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOKeyValueQualifier() {}

    /**
     * Chains to the two-argument superclass constructor, then hands all three arguments to the
     * native initWithKey.
     */
    public EOKeyValueQualifier(String key, NSSelector selector, Object value) { super(false, 0); initWithKey(key, selector, value); }
}

/*
 * Placeholder object identified by a string key, made either by the constructor or by the static
 * variableWithKey, which is declared to return Object.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * The qualifier variable is a special placeholder for a qualifier value.
 * Variables are substituted through
 * EOQualifier.qualifierWithBindings().
 */
public class EOQualifierVariable extends NSObject {

    /**
     * Value is the field name with an EO prefix.
     */
    public static final String QualifierVariableSubstitutionException =
            "EOQualifierVariableSubstitutionException";

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    public native String key();

    public static native Object variableWithKey(String key);

    private native void initWithKey(String key);

    protected EOQualifierVariable(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOQualifierVariable() {}

    /**
     * Stores the key through native initWithKey after the two-argument superclass constructor.
     */
    public EOQualifierVariable(String key) { super(false, 0); initWithKey(key); }
}

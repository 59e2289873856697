/*
 * Qualifier built for an entity from a format string. Besides what EOQualifier offers, it adds
 * static builders, key checks against a class description and substitution of bindings. Every
 * method is native and runs in the libraries its static initializer loads.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eocontrol.EOClassDescription;
import com.apple.yellow.eocontrol.EOQualifier;

public class EOSQLQualifier extends EOQualifier {

    public static native EOQualifier qualifierWithQualifierFormat(String format);

    public static native EOQualifier qualifierMigratedFromEntity(EOQualifier aQualifier, EOEntity anEOEntity, String relationshipName);

    public native Throwable validateKeysWithRootClassDescription(EOClassDescription classDescription);

    public native EOQualifier qualifierWithBindings(NSDictionary bindings, boolean requiresAll);

    private native void initWithEntity(EOEntity anEOEntity, String format);

    protected EOSQLQualifier(boolean A, int id) { super(A, id); }

    public EOSQLQualifier() { }

    /**
     * Calls super(false, 0) before the private native initWithEntity, passing the entity and
     * format through unchanged.
     */
    public EOSQLQualifier(EOEntity anEOEntity, String format) { super(false, 0); initWithEntity(anEOEntity, format); }

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }
}

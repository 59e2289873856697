/*
 * Stored-procedure description that can be written to and restored from a property list. Every
 * method is native and runs in the libraries the static initializer loads, and the class declares
 * no instance fields.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOStoredProcedure extends NSObject implements EOPropertyListEncoding {

    public native String name();

    public native String externalName();

    public native EOModel model();

    public native NSArray arguments();

    public native NSDictionary userInfo();

    public native void setName(String value);

    public native void setExternalName(String value);

    public native void setArguments(NSArray value);

    public native void setUserInfo(NSDictionary value);

    public native void beautifyName();

    public native void awakeWithPropertyList(NSDictionary aDictionary);

    public native void encodeIntoPropertyList(NSMutableDictionary aMutableDictionary);

    private native void initWithPropertyList(NSDictionary aDictionary, Object anObject);

    private native void initWithName(String name);

    protected EOStoredProcedure(boolean A, int id) { super(A, id); }

    public EOStoredProcedure() { }

    /**
     * This and the next constructor are the two public ways to build a filled instance, from a
     * property-list dictionary or from a name alone; each calls super(false, 0) before its private
     * native initializer.
     */
    public EOStoredProcedure(NSDictionary aDictionary, Object anObject) { super(false, 0); initWithPropertyList(aDictionary, anObject); }

    public EOStoredProcedure(String name) { super(false, 0); initWithName(name); }

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }
}

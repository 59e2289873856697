/*
 * Declares a Java class whose methods, apart from its constructors, are all native. Every getter,
 * setter, conversion and validation call is carried out by the native libraries that the static
 * initializer loads, in a fixed order, before any method can run. No Java field holds state. The
 * class adds only int constant groups and three constructors, one of which builds an instance from
 * a property-list dictionary and an owner object.
 */
package com.apple.yellow.eoaccess;

import com.apple.yellow.eocontrol.EOValidation;

public class EOAttribute extends com.apple.cocoa.foundation.NSObject implements EOPropertyListEncoding {
    /**
     * These three codes take the values 0, 1 and 2, which overlap with AdaptorNumberType through
     * AdaptorBytesType and with Void through OutParameter below. An int alone therefore cannot
     * show which group it came from, so pick each constant by name.
     */
    public static final int FactoryMethodArgumentIsData = 0, FactoryMethodArgumentIsString = 1, FactoryMethodArgumentIsBytes = 2;
    public native String name();
    public native EOEntity entity();
    public native EOStoredProcedure storedProcedure();
    public native  Object parent();
    public native String prototypeName();
    public native  EOAttribute prototype();
    public native String externalType();
    public native String columnName();
    public native String definition();
    public native boolean isFlattened();
    public native boolean isDerived();
    public native boolean isReadOnly();
    public native String valueClassName();
    public native String valueType();
    public native int width();
    public native int precision();
    public native int scale();
    public native boolean allowsNull();
    public native String writeFormat();
    public native String readFormat();
    public native int parameterDirection();
    public native com.apple.cocoa.foundation.NSDictionary userInfo();
    public native boolean overridesPrototypeDefinitionForKey(String aKey);
    public native void setName(String aName);
    public native void setPrototype(EOAttribute aPrototype);
    public native void setReadOnly(boolean yn);
    public native void setColumnName(String aColumnName);
    public native void setDefinition(String aDefinition);
    public native void setExternalType(String aType);
    public native void setValueType(String aValueType);
    public native void setValueClassName(String aClassName);
    public native void setWidth(int aWidth);
    public native void setPrecision(int aPrecision);
    public native void setScale(int aScale);
    public native void setAllowsNull(boolean flag);
    public native void setWriteFormat(String aFormat);
    public native void setReadFormat(String aFormat);
    public native void setParameterDirection(int direction);
    public native void setUserInfo(com.apple.cocoa.foundation.NSDictionary info);
    public native void beautifyName();
    public native com.apple.cocoa.foundation.NSTimeZone serverTimeZone();
    public native void setServerTimeZone(com.apple.cocoa.foundation.NSTimeZone tz);
    public native String valueFactoryMethodName();
    public native com.apple.cocoa.foundation.NSSelector valueFactoryMethod();
    public native  Object adaptorValueByConvertingAttributeValue(Object aValue);
    public native String adaptorValueConversionMethodName();
    public native com.apple.cocoa.foundation.NSSelector adaptorValueConversionMethod();
    public native int adaptorValueType();
    public native int factoryMethodArgumentType();
    public native void setValueFactoryMethodName(String aName);
    public native void setAdaptorValueConversionMethodName(String aName);
    public native void setFactoryMethodArgumentType(int type);
    public native static com.apple.cocoa.foundation.NSData archiveDataForObject(com.apple.cocoa.foundation.NSObject anObject);
    public native void awakeWithPropertyList(com.apple.cocoa.foundation.NSDictionary plist);
    public native void encodeIntoPropertyList(com.apple.cocoa.foundation.NSMutableDictionary plist);
    /**
     * Private, so in this class it is reached only through the two-argument public constructor,
     * which calls it once right after the superclass constructor.
     */
    private native void initWithPropertyList(com.apple.cocoa.foundation.NSDictionary plist, Object owner);
    /**
     * Both validators declare the checked EOValidation.Exception, so any caller must catch it or
     * declare it in turn.
     */
    public native void validateName(String name) throws EOValidation.Exception;
    public native Object validateValue(Object value) throws EOValidation.Exception;

    static { com.apple.cocoa.foundation.NSRuntime.loadLibrary("ObjCJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("FoundationJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOControlJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOAccessJava"); }

    /**
     * Hands isUnique and nativeMirror straight to the superclass constructor and calls no native
     * initializer.
     */
    protected EOAttribute(boolean isUnique, int nativeMirror) { super(isUnique, nativeMirror); }
    public EOAttribute() { }
    /**
     * Runs super(false, 0) first and only then initWithPropertyList. Class initialization comes
     * before construction, so the libraries are already loaded when the native initializer runs.
     */
    public EOAttribute(com.apple.cocoa.foundation.NSDictionary dict, Object owner) { super(false, 0); initWithPropertyList(dict,owner); }
    public static final int AdaptorNumberType = 0, AdaptorCharactersType = 1, AdaptorBytesType = 2, AdaptorDateType = 3;
    /**
     * Java itself does not keep an int outside 0 to 3 from reaching setParameterDirection.
     */
    public static final int Void = 0, InParameter = 1, OutParameter = 2, InOutParameter = 3;
}

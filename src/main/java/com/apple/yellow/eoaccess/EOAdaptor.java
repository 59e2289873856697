/*
 * Java wrapper for a native adaptor object in which every method except the constructors is
 * native, so the behaviour lives behind the bridge libraries loaded in the static block. Static
 * methods find or create adaptors by name or model, manage a shared default delegate and map
 * external types. Instance methods expose the connection dictionary, contexts, fetched-value
 * conversion and database creation or removal.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSGregorianDate;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOAdaptor extends NSObject {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * Public name string for the general adaptor exception; it is a plain String, not an exception
     * class.
     */
    public static final String GeneralAdaptorException = "EOGeneralAdaptorException";
    
    // Native methods
    public static native Object adaptorWithName(String argAdaptorName);
    public static native Object adaptorWithModel(EOModel argModel);
    public static native void setExpressionClassName(String argAdaptorClassName, String argExpressionClassName);
    public static native EOLoginPanel sharedLoginPanelInstance();
    public static native NSArray availableAdaptorNames();
    public static native Object defaultDelegate();
    
    public static native void setDefaultDelegate(Object delegate);
    
    public native NSArray prototypeAttributes();
    public native String name();
    public native EOAdaptorContext createAdaptorContext();
    public native NSArray contexts();
    public native void handleDroppedConnection();
    public native boolean isDroppedConnectionException(Throwable argThrowable);
    public native Class expressionClass();
    public native Class defaultExpressionClass();
    public native boolean isValidQualifierType(String argQualifierType, EOModel argModel);
    public native boolean hasOpenChannels();
    public native void assertConnectionDictionaryIsValid();
    public native NSDictionary connectionDictionary();
    public native void setConnectionDictionary(NSDictionary newValue);
    public native boolean canServiceModel(EOModel argModel);
    public native int databaseEncoding();
    /**
     * Each typed fetchedValueFor variant below takes the attribute the value belongs to and
     * returns the same type it receives, for example String in and String out.
     */
    public native Object fetchedValueForValue(Object argValue, EOAttribute argAttribute);
    public native String fetchedValueForStringValue(String argValue, EOAttribute argAttribute);
    public native Number fetchedValueForNumberValue(Number argValue, EOAttribute argAttribute);
    public native NSGregorianDate fetchedValueForDateValue(NSGregorianDate argValue, EOAttribute argAttribute);
    public native NSData fetchedValueForDataValue(NSData argValue, EOAttribute argAttribute);
    public native Object delegate();
    public native void setDelegate(Object newValue);
    public native boolean runLoginPanelAndValidateConnectionDictionary();
    public native NSDictionary runLoginPanel();
    public static native String internalTypeForExternalType(String argExternalType, EOModel argModel);
    public static native NSArray externalTypesWithModel(EOModel argModel);
    public static native void assignExternalTypeForAttribute(EOAttribute argAttribute);
    public static native void assignExternalInfoForAttribute(EOAttribute argAttribute);
    public static native void assignExternalInfoForEntity(EOEntity argEntity);
    public static native void assignExternalInfoForEntireModel(EOModel argModel);
    /**
     * Drop and create take an administrative connection dictionary as a parameter, apart from the
     * adaptor's own dictionary stored through setConnectionDictionary.
     */
    public native void dropDatabaseWithAdministrativeConnectionDictionary(NSDictionary argAdministrativeConnectionDictionary);
    public native void createDatabaseWithAdministrativeConnectionDictionary(NSDictionary argAdministrativeConnectionDictionary);
    public native NSDictionary objectStoreChangesFromAttributeToAttribute(EOAttribute argAttribute1, EOAttribute argAttribute2);
    private native void initWithName(String argName);

    protected EOAdaptor(boolean dontCreate, int ptr) {
        super(dontCreate, ptr);
    }

    public EOAdaptor() {
        super();
    }

    /**
     * Builds the wrapper with super(false, 0) and then names it through the private native
     * initializer, which is called nowhere else.
     */
    public EOAdaptor(String name) {
        super(false, 0);
        initWithName(name);
    }

    /**
     * Callbacks a delegate can supply. delegate, setDelegate and setDefaultDelegate all use plain
     * Object, so nothing in this class requires a delegate to implement this interface.
     */
    public interface Delegate {
        public Object adaptorFetchedValueForValue(EOAdaptor adaptor, Object value, EOAttribute attribute);
        public NSDictionary reconnectionDictionaryForAdaptor(EOAdaptor adaptor);
    }
    
} // end of EOAdaptor

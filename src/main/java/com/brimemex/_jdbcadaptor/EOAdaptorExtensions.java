/*
 * Binds a native database adaptor to Java, with native methods for connection dictionaries, login
 * panels, delegates, external-to-internal type mapping, fetched-value conversion and database
 * creation. The static block loads five native libraries, the last being
 * `expressionextensionsjava`, before any native call. Construction follows the same two-step
 * pattern as the other wrappers: the name constructor builds the Java object and then calls
 * `initWithName`. Several type and external-info operations come in both a static form and an
 * instance form whose name starts with `hacked` and that takes the same arguments.
 */
package com.brimemex._jdbcadaptor;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSGregorianDate;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eoaccess.EOAdaptor;
import com.apple.yellow.eoaccess.EOAdaptorContext;
import com.apple.yellow.eoaccess.EOAttribute;
import com.apple.yellow.eoaccess.EOEntity;
import com.apple.yellow.eoaccess.EOLoginPanel;
import com.apple.yellow.eoaccess.EOModel;

public class EOAdaptorExtensions extends EOAdaptor
{
	static {
	// The order matters here: the libraries are loaded in sequence and `expressionextensionsjava`
	// comes last, after the libraries listed before it.
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
NSRuntime.loadLibrary("EOAccessJava");
NSRuntime.loadLibrary("expressionextensionsjava");
	}

public native boolean runLoginPanelAndValidateConnectionDictionary();
public native NSDictionary runLoginPanel();
public native Class expressionClass();

public native boolean isDroppedConnectionException(Throwable exception);
public native void handleDroppedConnection();

public native boolean canServiceModel(EOModel model);

public static final String GeneralAdaptorException = "EOGeneralAdaptorException";
/**
 * Pairs an adaptor class name with an expression class name, both given as strings.
 */
public static native void setExpressionClassName(String adaptorClassName, String expressionClassName);
/**
 * This returns `Object` rather than `EOAdaptor`, so callers must cast the result.
 */
public static native Object adaptorWithName(String adaptorName); 
public native Class defaultExpressionClass();
public native NSArray prototypeAttributes();

/**
 * This is the callback contract for a delegate: one method gets a fetched value together with its
 * attribute, and the other is asked for a replacement connection dictionary for the adaptor.
 */
public interface Delegate {
public Object adaptorFetchedValueForValue(EOAdaptor sender, Object value, EOAttribute attribute);
public NSDictionary reconnectionDictionaryForAdaptor(EOAdaptor adaptor);
}
public native EOAdaptorContext createAdaptorContext();

public static native Object adaptorWithModel(EOModel model);

private native void initWithName(String name);
protected EOAdaptorExtensions(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}

public EOAdaptorExtensions() {
}

/**
 * The superclass is built with (false, 0), and only then does `name` reach the native initialiser.
 */
public EOAdaptorExtensions(String name) {
super(false, 0);
initWithName(name);
}

public native int databaseEncoding();

/**
 * Sets the delegate for this adaptor only; `setDefaultDelegate` below is the static, class-wide
 * setting.
 */
public native void setDelegate(Object delegate);

public native void assertConnectionDictionaryIsValid();

public static native void setDefaultDelegate(Object delegate);

public static native Object defaultDelegate();

public native void setConnectionDictionary(NSDictionary dict);

public native NSArray contexts();

public native boolean isValidQualifierType(String aType, EOModel model);

/**
 * Both methods take an administrative connection dictionary rather than the adaptor's own
 * `connectionDictionary()`.
 */
public native void createDatabaseWithAdministrativeConnectionDictionary(NSDictionary adminDict);
public native void dropDatabaseWithAdministrativeConnectionDictionary(NSDictionary adminDict);

public native Object delegate();

public native String name();

public static native String internalTypeForExternalType(String externalType, EOModel model);

public static native NSArray externalTypesWithModel(EOModel model);

/**
 * These take the same arguments as the static `internalTypeForExternalType` and
 * `externalTypesWithModel`, but are called on an adaptor instance.
 */
public native String hackedInternalTypeForExternalType(String externalType, EOModel model);

public native NSArray hackedExternalTypesWithModel(EOModel model);

public static native void assignExternalTypeForAttribute(EOAttribute attribute);
public static native void assignExternalInfoForAttribute(EOAttribute attribute);
public static native void assignExternalInfoForEntity(EOEntity entity);
/**
 * These four are instance forms with the same parameters as the static `assign...` methods,
 * including the whole-model variant declared further down.
 */
public native void hackedAssignExternalTypeForAttribute(EOAttribute attribute);
public native void hackedAssignExternalInfoForAttribute(EOAttribute attribute);
public native void hackedAssignExternalInfoForEntity(EOEntity entity);
public native void hackedAssignExternalInfoForEntireModel(EOModel model);

public native NSDictionary connectionDictionary();

public native boolean hasOpenChannels();

/**
 * This general method takes `Object`; the four typed overloads below each take and return one
 * value type, along with the attribute.
 */
public native Object fetchedValueForValue(Object value, EOAttribute attribute);

public native NSData fetchedValueForDataValue(NSData value, EOAttribute attr); 
public native Number fetchedValueForNumberValue(java.lang.Number value, EOAttribute attr);
public native String fetchedValueForStringValue(String value, EOAttribute attr);
public native NSGregorianDate  fetchedValueForDateValue(NSGregorianDate date, EOAttribute attr);
public static native NSArray availableAdaptorNames();

/**
 * Takes a pair of attributes and returns a dictionary.
 */
public native NSDictionary objectStoreChangesFromAttributeToAttribute(EOAttribute a, EOAttribute b);
public static native void assignExternalInfoForEntireModel(EOModel model);

public static native EOLoginPanel sharedLoginPanelInstance();

}

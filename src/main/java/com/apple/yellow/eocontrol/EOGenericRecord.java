/*
 * Exposes a generic enterprise object whose behaviour lives almost entirely in native methods. It
 * implements key-value coding, relationship manipulation, validation, deferred faulting and
 * EOFaulting. Its state is reached by key: valueForKey and takeValueForKey take key names, while
 * the stored-value methods give a separate read and write path. The three-argument constructor
 * builds the superclass part and then hands the context, class description and global ID to a
 * private native initializer. The static initializer loads the native libraries before any of
 * these methods can run.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * Concrete implementation of EOEnterpriseObject.
 */
public class EOGenericRecord extends NSObject implements EOEnterpriseObject, EOKeyValueCodingAdditions,
        EOKeyValueCoding.KeyBindingCreation, EORelationshipManipulation, EODeferredFaulting, EOValidation, EOKeyValueCoding,
        EOFaulting {

    /**
     * A static switch that every instance shares.
     */
    public native static boolean useDeferredFaultCreation();

    public native static boolean accessInstanceVariablesDirectly();

    public native static boolean useStoredAccessor();

    public native EOClassDescription classDescription();

    public native String entityName();

    public native NSArray attributeKeys();

    public native NSArray toOneRelationshipKeys();

    public native NSArray toManyRelationshipKeys();

    public native String inverseForRelationshipKey(String key);

    public native int deleteRuleForRelationshipKey(String key);

    public native boolean ownsDestinationObjectsForRelationshipKey(String key);

    public native EOClassDescription classDescriptionForDestinationKey(String key);

    public native String userPresentableDescription();

    public native void awakeFromInsertion(EOEditingContext eoeditingcontext);

    public native void awakeFromFetch(EOEditingContext eoeditingcontext);

    public native NSDictionary snapshot();

    public native void updateFromSnapshot(NSDictionary nsdictionary);

    public native boolean isToManyKey(String key);

    public native NSArray allPropertyKeys();

    public native void clearProperties();

    public native void propagateDeleteWithEditingContext(EOEditingContext eoeditingcontext);

    public native String eoShallowDescription();

    public native String eoDescription();

    public native NSDictionary changesFromSnapshot(NSDictionary nsdictionary);

    public native void reapplyChangesFromDictionary(NSDictionary nsdictionary);

    public native EOEditingContext editingContext();

    public native void willChange();

    /**
     * Takes a key path rather than a single key, unlike valueForKey below.
     */
    public native Object valueForKeyPath(String keyPath);

    public native void takeValueForKeyPath(Object value, String keyPath);

    public native NSDictionary valuesForKeys(NSArray nsarray);

    public native void takeValuesFromDictionary(NSDictionary nsdictionary);

    public native EOKeyValueCoding.KeyBinding createKeyValueBindingForKey(String key, int bindingType);

    public native EOKeyValueCoding.KeyBinding keyValueBindingForKey(String key, int bindingType);

    public native void addObjectToPropertyWithKey(Object object, String key);

    public native void removeObjectFromPropertyWithKey(Object object, String key);

    public native void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation eorelationshipmanipulation, String key);

    public native void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation eorelationshipmanipulation,
            String key);

    /**
     * Receives and returns an Object, so its result may differ from its argument.
     */
    public native Object willReadRelationship(Object object);

    public native Object valueForKey(String key);

    public native void takeValueForKey(Object value, String key);

    /**
     * Its counterpart is takeStoredValueForKey, which forms the second access path alongside
     * valueForKey and takeValueForKey.
     */
    public native Object storedValueForKey(String key);

    public native void takeStoredValueForKey(Object value, String key);

    /**
     * Takes the key that had no binding and returns a value in its place.
     */
    public native Object handleQueryWithUnboundKey(String key);

    public native void handleTakeValueForUnboundKey(Object value, String key);

    /**
     * Takes only the key, since the value being set is null.
     */
    public native void unableToSetNullForKey(String key);

    /**
     * Satisfies the EOFaulting interface, which declares only this method.
     */
    public native void willRead();

    private void init() {
        initNative();
    }

    private native void initNative();

    /**
     * Private; only the three-argument constructor calls it, after its superclass part has been
     * built.
     */
    private native void initWithEditingContext(EOEditingContext eoeditingcontext, EOClassDescription eoclassdescription,
            EOGlobalID eoglobalid);

    /**
     * Reports a failure by throwing EOValidation.Exception rather than returning a status value.
     */
    public native void validateForSave() throws EOValidation.Exception;

    public native void validateForUpdate() throws EOValidation.Exception;

    public native void validateForInsert() throws EOValidation.Exception;

    public native void validateForDelete() throws EOValidation.Exception;

    /**
     * Returns an Object, so callers should use the returned value rather than assume it is the one
     * they passed in.
     */
    public native Object validateValueForKey(Object value, String key) throws EOValidation.Exception;

    public native Object validateTakeValueForKeyPath(Object value, String keyPath) throws EOValidation.Exception;

    /**
     * Passes flag and reference straight to NSObject and runs no native initializer.
     */
    protected EOGenericRecord(boolean flag, int reference) {
        super(flag, reference);
    }

    /**
     * Skips native initialization, unlike the three-argument constructor.
     */
    public EOGenericRecord() {
    }

    /** EOEnterpriseObject's should be initialized with their EOEditingContext and EOGlobalID. */
    public EOGenericRecord(EOEditingContext eoeditingcontext, EOClassDescription eoclassdescription, EOGlobalID eoglobalid) {
        // The superclass constructor must run first, so the native initializer always acts on an
        // object that is already built.
        super(false, 0);
        initWithEditingContext(eoeditingcontext, eoclassdescription, eoglobalid);
    }

    static {
        // Loads the three native libraries once, when the class is initialized, in this fixed
        // order.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }
}

/*
 * Declares a Java class whose instance and static methods are all native. It meets eight eocontrol
 * interfaces purely through those declarations, so key-value access, relationship editing,
 * snapshots, faulting and validation all run in the libraries its static initializer loads.
 * Instances come from the protected mirror constructor, from the no-argument constructor, or from
 * the three-argument constructor. That last one passes an editing context, a class description and
 * a global ID to a private native initializer. No Java field holds state, so every call reads or
 * changes native-side data.
 */
package com.apple.yellow.eoaccess;

import com.apple.yellow.eocontrol.EOClassDescription;
import com.apple.yellow.eocontrol.EOValidation;

/**
 * Each interface method is met by a public native declaration below. Interface methods must be
 * public, so narrowing any of them would stop the class compiling.
 */
public class EOAutoMorphedObject extends com.apple.cocoa.foundation.NSObject implements com.apple.yellow.eocontrol.EOEnterpriseObject, com.apple.yellow.eocontrol.EOKeyValueCodingAdditions, com.apple.yellow.eocontrol.EOKeyValueCoding.KeyBindingCreation, com.apple.yellow.eocontrol.EORelationshipManipulation, com.apple.yellow.eocontrol.EODeferredFaulting, com.apple.yellow.eocontrol.EOValidation, com.apple.yellow.eocontrol.EOKeyValueCoding, com.apple.yellow.eocontrol.EOFaulting {
    /**
     * These static natives, like flushAllKeyBindings, can be called without an instance. The first
     * such call still triggers class initialization, which loads the libraries before the native
     * code is reached.
     */
    public native static boolean accessInstanceVariablesDirectly();
    public native static boolean useStoredAccessor();
    public native static boolean useDeferredFaultCreation();
    public native EOClassDescription classDescription();
    public native String entityName();
    public native com.apple.cocoa.foundation.NSArray attributeKeys();
    public native com.apple.cocoa.foundation.NSArray toOneRelationshipKeys();
    public native com.apple.cocoa.foundation.NSArray toManyRelationshipKeys();
    public native String inverseForRelationshipKey(String aKey);
    public native int deleteRuleForRelationshipKey(String aKey);
    public native boolean ownsDestinationObjectsForRelationshipKey(String aKey);
    public native EOClassDescription classDescriptionForDestinationKey(String aKey);
    public native String userPresentableDescription();
    public native void awakeFromInsertion(com.apple.yellow.eocontrol.EOEditingContext context);
    public native void awakeFromFetch(com.apple.yellow.eocontrol.EOEditingContext context);
    public native com.apple.cocoa.foundation.NSDictionary snapshot();
    public native void updateFromSnapshot(com.apple.cocoa.foundation.NSDictionary snapshot);
    public native boolean isToManyKey(String aKey);
    public native com.apple.cocoa.foundation.NSArray allPropertyKeys();
    public native void clearProperties();
    public native void propagateDeleteWithEditingContext(com.apple.yellow.eocontrol.EOEditingContext ec);
    public native String eoShallowDescription();
    public native String eoDescription();
    public native com.apple.cocoa.foundation.NSDictionary changesFromSnapshot(com.apple.cocoa.foundation.NSDictionary aSnapshot);
    public native void reapplyChangesFromDictionary(com.apple.cocoa.foundation.NSDictionary d);
    public native com.apple.yellow.eocontrol.EOEditingContext editingContext();
    public native void willChange();
    public native Object valueForKeyPath(String keyPath);
    public native void takeValueForKeyPath(Object value, String keyPath);
    public native com.apple.cocoa.foundation.NSDictionary valuesForKeys(com.apple.cocoa.foundation.NSArray keys);
    public native void takeValuesFromDictionary(com.apple.cocoa.foundation.NSDictionary dictionary);
    /**
     * The direction argument is a bare int, and this class declares no constants for it.
     */
    public native com.apple.yellow.eocontrol.EOKeyValueCoding.KeyBinding createKeyValueBindingForKey(String key, int direction);
    public native com.apple.yellow.eocontrol.EOKeyValueCoding.KeyBinding keyValueBindingForKey(String key, int direction);
    public native void addObjectToPropertyWithKey(Object value, String key);
    public native void removeObjectFromPropertyWithKey(Object value, String key);
    public native void addObjectToBothSidesOfRelationshipWithKey(com.apple.yellow.eocontrol.EORelationshipManipulation object, String key);
    public native void removeObjectFromBothSidesOfRelationshipWithKey(com.apple.yellow.eocontrol.EORelationshipManipulation object, String key);
    public native Object willReadRelationship(Object relationship);
    public native Object valueForKey(String key);
    public native void takeValueForKey(Object value, String key);
    public native Object storedValueForKey(String key);
    public native void takeStoredValueForKey(Object value, String key);
    public native Object handleQueryWithUnboundKey(String key);
    public native void handleTakeValueForUnboundKey(Object value, String key);
    public native void unableToSetNullForKey(String key);
    public native void willRead();
    /**
     * Reachable only from the three-argument constructor, which calls it once after super(false,
     * 0) has returned.
     */
    private native void initWithEditingContext(com.apple.yellow.eocontrol.EOEditingContext ec, EOClassDescription descr, com.apple.yellow.eocontrol.EOGlobalID gid);
    /**
     * Every validate method declares the checked EOValidation.Exception, so callers must handle it
     * or rethrow it.
     */
    public native void validateForSave() throws EOValidation.Exception;
    public native void validateForUpdate() throws EOValidation.Exception;
    public native void validateForInsert() throws EOValidation.Exception;
    public native void validateForDelete() throws EOValidation.Exception;
    /**
     * Returns Object rather than void. A caller that drops the return value keeps only its own
     * argument, not whatever the native side handed back.
     */
    public native Object validateValueForKey(Object value, String key) throws EOValidation.Exception;
    public native Object validateTakeValueForKeyPath(Object value, String keyPath) throws EOValidation.Exception;
    public native static void flushAllKeyBindings();

    static { com.apple.cocoa.foundation.NSRuntime.loadLibrary("ObjCJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("FoundationJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOControlJava"); com.apple.cocoa.foundation.NSRuntime.loadLibrary("EOAccessJava"); }

    /**
     * Passes isUnique and nativeMirror unchanged to the superclass and runs no native initializer.
     */
    protected EOAutoMorphedObject(boolean isUnique, int nativeMirror) { super(isUnique, nativeMirror); }
    public EOAutoMorphedObject() { }
    /**
     * The superclass part is built with false and 0 before initWithEditingContext receives ec,
     * descr and gid.
     */
    public EOAutoMorphedObject(com.apple.yellow.eocontrol.EOEditingContext ec, EOClassDescription descr, com.apple.yellow.eocontrol.EOGlobalID gid) { super(false, 0); initWithEditingContext(ec,descr,gid); }
};

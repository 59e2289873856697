/*
 * An abstract base for enterprise objects. Its public methods cover class metadata, snapshots,
 * key-value access, relationship edits, faulting and validation, and every one of them is native.
 * They resolve against the three libraries that the static block loads when the class is first
 * used. The three-argument constructor binds a new instance to an editing context, a class
 * description and a global ID through a native initializer. The class declares no Java fields.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public abstract class EOCustomObject extends NSObject
    implements EOEnterpriseObject, EOKeyValueCodingAdditions, EOKeyValueCoding.KeyBindingCreation,
               EORelationshipManipulation, EODeferredFaulting, EOValidation, EOKeyValueCoding,
               EOFaulting {

  static {
    // The load order is fixed here: ObjCJava, then FoundationJava, then EOControlJava. The block
    // runs once, before any constructor or static native method of this class can run.
    NSRuntime.loadLibrary("ObjCJava");
    NSRuntime.loadLibrary("FoundationJava");
    NSRuntime.loadLibrary("EOControlJava");
  }

  public EOCustomObject() { }

  protected EOCustomObject(boolean init, int dummy) {
    super(init, dummy);
  }

  public EOCustomObject(EOEditingContext editingContext, EOClassDescription classDescription,
      EOGlobalID gid) {
    // The superclass is constructed first with (false, 0); the native initializer then attaches
    // the context, the description and the global ID.
    super(false, 0);
    initWithEditingContext(editingContext, classDescription, gid);
  }

  /**
   * These class-wide settings come from native code and take no instance, so they can be queried
   * before any object exists.
   */
  public static native boolean useDeferredFaultCreation();

  public static native boolean accessInstanceVariablesDirectly();

  public static native boolean useStoredAccessor();

  /**
   * This method is static, so it acts on no single instance.
   */
  public static native void flushAllKeyBindings();

  public native EOClassDescription classDescription();

  public native String entityName();

  public native NSArray attributeKeys();

  public native NSArray toOneRelationshipKeys();

  public native NSArray toManyRelationshipKeys();

  public native String inverseForRelationshipKey(String relationshipKey);

  /**
   * The delete rule comes back from native code as a bare int.
   */
  public native int deleteRuleForRelationshipKey(String relationshipKey);

  public native boolean ownsDestinationObjectsForRelationshipKey(String relationshipKey);

  public native EOClassDescription classDescriptionForDestinationKey(String detailKey);

  public native String userPresentableDescription();

  public native void awakeFromInsertion(EOEditingContext editingContext);

  public native void awakeFromFetch(EOEditingContext editingContext);

  public native NSDictionary snapshot();

  public native void updateFromSnapshot(NSDictionary snapshot);

  public native boolean isToManyKey(String key);

  public native NSArray allPropertyKeys();

  public native void clearProperties();

  public native void propagateDeleteWithEditingContext(EOEditingContext editingContext);

  public native String eoShallowDescription();

  public native String eoDescription();

  public native NSDictionary changesFromSnapshot(NSDictionary snapshot);

  public native void reapplyChangesFromDictionary(NSDictionary properties);

  public native EOEditingContext editingContext();

  public native void willChange();

  public native Object valueForKeyPath(String keyPath);

  public native void takeValueForKeyPath(Object value, String keyPath);

  public native NSDictionary valuesForKeys(NSArray keys);

  public native void takeValuesFromDictionary(NSDictionary values);

  /**
   * Binding options are passed as a bare int straight to native code; both methods return an
   * EOKeyValueCoding.KeyBinding.
   */
  public native EOKeyValueCoding.KeyBinding createKeyValueBindingForKey(String key, int bindingOptions);

  public native EOKeyValueCoding.KeyBinding keyValueBindingForKey(String key, int bindingOptions);

  public native void addObjectToPropertyWithKey(Object object, String key);

  public native void removeObjectFromPropertyWithKey(Object object, String key);

  /**
   * The argument type is EORelationshipManipulation, which this class also implements, so any
   * EOCustomObject is accepted here.
   */
  public native void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object,
      String key);

  public native void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object,
      String key);

  public native Object willReadRelationship(Object object);

  public native Object valueForKey(String key);

  public native void takeValueForKey(Object value, String key);

  public native Object storedValueForKey(String key);

  public native void takeStoredValueForKey(Object value, String key);

  public native Object handleQueryWithUnboundKey(String key);

  public native void handleTakeValueForUnboundKey(Object value, String key);

  public native void unableToSetNullForKey(String key);

  public native void willRead();

  private native void initWithEditingContext(EOEditingContext editingContext,
      EOClassDescription classDescription, EOGlobalID gid);

  private void init() {
    initNative();
  }

  private native void initNative();

  /**
   * Each validateFor method returns nothing on success and reports a failure by throwing
   * EOValidation.Exception.
   */
  public native void validateForSave() throws EOValidation.Exception;

  public native void validateForUpdate() throws EOValidation.Exception;

  public native void validateForInsert() throws EOValidation.Exception;

  public native void validateForDelete() throws EOValidation.Exception;

  /**
   * Unlike the validateFor methods, these two also return an Object from native code as well as
   * throwing EOValidation.Exception.
   */
  public native Object validateValueForKey(Object value, String key) throws EOValidation.Exception;

  public native Object validateTakeValueForKeyPath(Object value, String keyPath)
      throws EOValidation.Exception;

}

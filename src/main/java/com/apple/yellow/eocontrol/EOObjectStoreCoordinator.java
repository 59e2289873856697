/*
 * Coordinator object store that keeps a set of cooperating object stores, finds one by global ID,
 * fetch specification or object, and routes faulting, fetching, saving, locking and invalidation
 * for editing contexts, almost all through native methods. A process-wide default coordinator is
 * set and read through two static methods, and a user-info dictionary can be attached. Two public
 * methods are thin Java wrappers over private natives with longer names.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

public class EOObjectStoreCoordinator extends EOObjectStore {

    /**
     * Each of these three string constants has its field name, prefixed with EO, as its value.
     */
    public final static String CooperatingObjectStoreWasAdded = "EOCooperatingObjectStoreWasAdded";

    public final static String CooperatingObjectStoreWasRemoved = "EOCooperatingObjectStoreWasRemoved";

    public final static String CooperatingObjectStoreNeeded = "EOCooperatingObjectStoreNeeded";

    static {
        // Bridge libraries are loaded at class initialisation, so they are present before the
        // first native method runs.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    public native void addCooperatingObjectStore(EOCooperatingObjectStore objectStore);

    public native void removeCooperatingObjectStore(EOCooperatingObjectStore objectStore);

    public native NSArray cooperatingObjectStores();

    public native void forwardUpdateForObject(Object object, NSDictionary changes);

    public native EOCooperatingObjectStore objectStoreForGlobalID(EOGlobalID globalID);

    public native EOCooperatingObjectStore objectStoreForFetchSpecification(EOFetchSpecification fetchSpecification);

    public native NSDictionary userInfo();

    public native void setUserInfo(NSDictionary dict);

    public native static void setDefaultCoordinator(EOObjectStoreCoordinator coord);

    /**
     * Declared to return Object, unlike the setter, which takes an EOObjectStoreCoordinator, so
     * callers must cast the result.
     */
    public native static Object defaultCoordinator();

    public native NSDictionary valuesForKeys(NSArray keys, EOEnterpriseObject obj);

    public native EOCooperatingObjectStore objectStoreForObject(EOEnterpriseObject object);

    public native EOEnterpriseObject faultForGlobalID(EOGlobalID globalID, EOEditingContext editingContext);

    /**
     * Delegates unchanged to the private native below; only the Java-side name differs.
     */
    public EOEnterpriseObject faultForRawRow(Object row, String entityName, EOEditingContext editingContext) { return faultForRawRowEntityNamedEditingContextNative(row, entityName, editingContext); }

    private native EOEnterpriseObject faultForRawRowEntityNamedEditingContextNative(Object row, String entityName, EOEditingContext editingContext);

    public native NSArray arrayFaultWithSourceGlobalID(EOGlobalID globalID, String relationship, EOEditingContext editingContext);

    public native void initializeObject(EOEnterpriseObject object, EOGlobalID globalID, EOEditingContext editingContext);

    public native void editingContextDidForgetObjectWithGlobalID(EOEditingContext editingContext, EOGlobalID globalID);

    public native NSArray objectsForSourceGlobalID(EOGlobalID globalID, String relationship, EOEditingContext editingContext);

    public native void refaultObject(EOEnterpriseObject object, EOGlobalID globalID, EOEditingContext editingContext);

    public native void saveChangesInEditingContext(EOEditingContext editingContext);

    /**
     * Same pattern as faultForRawRow: the public name forwards all arguments to a private native
     * method.
     */
    public NSArray objectsWithFetchSpecification(EOFetchSpecification fetchSpecification, EOEditingContext editingContext) { return objectsWithFetchSpecificationEditingContextNative(fetchSpecification, editingContext); }

    private native NSArray objectsWithFetchSpecificationEditingContextNative(EOFetchSpecification fetchSpecification, EOEditingContext editingContext);

    public native boolean isObjectLockedWithGlobalID(EOGlobalID globalID, EOEditingContext editingContext);

    public native void lockObjectWithGlobalID(EOGlobalID globalID, EOEditingContext editingContext);

    public native void invalidateObjectsWithGlobalIDs(NSArray array);

    public native void invalidateAllObjects();

    /**
     * Private Java entry point that forwards to initNative.
     */
    private void init() { initNative(); }

    private native void initNative();

    /**
     * Protected constructor passes its two arguments straight to EOObjectStore.
     */
    protected EOObjectStoreCoordinator(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOObjectStoreCoordinator() {}
}

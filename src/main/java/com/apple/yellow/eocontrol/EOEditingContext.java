/*
 * Exposes an editing context as a Java class in which nearly every operation is a native method,
 * resolved from the libraries that the static initializer loads. The class is an EOObjectStore
 * and, through objectWillChange, an EOObserving. A few public methods (the
 * objectsWithFetchSpecification and faultForRawRow overloads) are plain Java that forward to
 * private native methods, so each overload reaches its own native name. The parent-store
 * constructor first runs the superclass constructor and then native initialization. The nested
 * Delegate, Editor and MessageHandler interfaces declare the callbacks that setDelegate, addEditor
 * and setMessageHandler accept as plain Object values.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSUndoManager;

/**
 * A concrete EOObjectStore implementation, holds a collection enterprise objects. Responsible for managing transaction commits
 * and acts as the parent object store for other EOEditingContexts.
 */
public class EOEditingContext extends EOObjectStore implements EOObserving {

    /**
     * A public notification name; an observer must match this exact string, so changing the value
     * breaks any code that listens for it by name.
     */
    public static final String ObjectsChangedInEditingContextNotification = "EOObjectsChangedInEditingContextNotification";
    public static final String EditingContextDidSaveChangesNotification = "EOEditingContextDidSaveChangesNotification";

    /**
     * A static setting that applies to the whole class rather than to one context;
     * instancesRetainRegisteredObjects reads it back.
     */
    public native static void setInstancesRetainRegisteredObjects(boolean flag);

    public native static boolean instancesRetainRegisteredObjects();

    /**
     * Pure Java forwarder: the argument goes unchanged to the private native method, and its
     * result is returned as is.
     */
    public NSArray objectsWithFetchSpecification(EOFetchSpecification eofetchspecification) {
        return objectsWithFetchSpecificationNative(eofetchspecification);
    }

    private native NSArray objectsWithFetchSpecificationNative(EOFetchSpecification eofetchspecification);

    /**
     * Native query; it works alongside updatedObjects, insertedObjects and deletedObjects, which
     * return the individual change sets.
     */
    public native boolean hasChanges();

    public native void revert();

    /**
     * Sets the delegate for this EOEditingContext. The delegate is notified when lifecycle events take place such as saving or
     * fetching objects. See EOEditingContext.Delegate for more information.
     */
    public native void setDelegate(Object delegate);

    /** Returns the delegate for this EOEditingContext. */
    public native Object delegate();

    /** Returns the parent EOObjectStore for this EOEditingContext. */
    public native EOObjectStore parentObjectStore();

    /** Returns the root EOObjectStore for this EOEditingContext. */
    public native EOObjectStore rootObjectStore();

    /**
     * A class-wide value shared by all contexts, in contrast to fetchTimestamp, which is set per
     * instance through setFetchTimestamp.
     */
    public native static double defaultFetchTimestampLag();

    public native static void setDefaultFetchTimestampLag(double lag);

    public native double fetchTimestamp();

    public native void setFetchTimestamp(double timestamp);

    public native void setUndoManager(NSUndoManager nsundomanager);

    public native NSUndoManager undoManager();

    public native void reset();

    public native NSArray registeredObjects();

    public native NSArray updatedObjects();

    public native NSArray insertedObjects();

    public native NSArray deletedObjects();

    public native void processRecentChanges();

    public native boolean propagatesDeletesAtEndOfEvent();

    public native void setPropagatesDeletesAtEndOfEvent(boolean flag);

    public native boolean stopsValidationAfterFirstError();

    public native void setStopsValidationAfterFirstError(boolean flag);

    public native boolean locksObjectsBeforeFirstModification();

    public native void setLocksObjectsBeforeFirstModification(boolean flag);

    public native EOSharedEditingContext sharedEditingContext();

    public native void setSharedEditingContext(EOSharedEditingContext eosharededitingcontext);

    public native void refaultObjects();

    public native void setInvalidatesObjectsWhenFreed(boolean flag);

    public native boolean invalidatesObjectsWhenFreed();

    public native void addEditor(Object editor);

    public native void removeEditor(Object editor);

    public native NSArray editors();

    public native void setMessageHandler(Object handler);

    public native Object messageHandler();

    public native void lock();

    public native void unlock();

    public native static void setSubstitutionEditingContext(EOEditingContext eoeditingcontext);

    public native static EOEditingContext substitutionEditingContext();

    public native static void setDefaultParentObjectStore(EOObjectStore eoobjectstore);

    public native static EOObjectStore defaultParentObjectStore();

    public native static void setUsesContextRelativeEncoding(boolean flag);

    public native static boolean usesContextRelativeEncoding();

    public native static void encodeObjectWithCoder(Object object, NSCoder nscoder);

    public native static Object initObjectWithCoder(Object object, NSCoder nscoder);

    public native void refault();

    public native void refetch();

    public native void undo();

    public native void redo();

    public native void setInvalidatesObjectsWhenFinalized(boolean flag);

    public native boolean invalidatesObjectsWhenFinalized();

    public native NSDictionary committedSnapshotForObject(EOEnterpriseObject eoenterpriseobject);

    public native NSDictionary currentEventSnapshotForObject(EOEnterpriseObject eoenterpriseobject);

    public native void insertObject(EOEnterpriseObject eoenterpriseobject);

    public native void insertObjectWithGlobalID(EOEnterpriseObject eoenterpriseobject, EOGlobalID eoglobalid);

    public native void deleteObject(EOEnterpriseObject eoenterpriseobject);

    public native void lockObject(EOEnterpriseObject eoenterpriseobject);

    public native void forgetObject(EOEnterpriseObject eoenterpriseobject);

    public native EOGlobalID globalIDForObject(EOEnterpriseObject eoenterpriseobject);

    public native EOEnterpriseObject objectForGlobalID(EOGlobalID eoglobalid);

    /**
     * The two-argument overload, which forwards to its own native name so that it stays distinct
     * from the three-argument overload further down.
     */
    public EOEnterpriseObject faultForRawRow(Object row, String entityName) {
        return faultForRawRowEntityNamedNative(row, entityName);
    }

    private native EOEnterpriseObject faultForRawRowEntityNamedNative(Object row, String entityName);

    public native void recordObject(EOEnterpriseObject eoenterpriseobject, EOGlobalID eoglobalid);

    public native EOEnterpriseObject faultForGlobalID(EOGlobalID eoglobalid, EOEditingContext eoeditingcontext);

    /**
     * The three-argument overload, which passes the explicit editing context through to a
     * separately named native method.
     */
    public EOEnterpriseObject faultForRawRow(Object row, String entityName, EOEditingContext eoeditingcontext) {
        return faultForRawRowEntityNamedEditingContextNative(row, entityName, eoeditingcontext);
    }

    private native EOEnterpriseObject faultForRawRowEntityNamedEditingContextNative(Object row, String entityName,
            EOEditingContext eoeditingcontext);

    public native NSArray arrayFaultWithSourceGlobalID(EOGlobalID eoglobalid, String relationshipName, EOEditingContext eoeditingcontext);

    public native void initializeObject(EOEnterpriseObject eoenterpriseobject, EOGlobalID eoglobalid, EOEditingContext eoeditingcontext);

    public native void editingContextDidForgetObjectWithGlobalID(EOEditingContext eoeditingcontext, EOGlobalID eoglobalid);

    public native NSArray objectsForSourceGlobalID(EOGlobalID eoglobalid, String relationshipName, EOEditingContext eoeditingcontext);

    public native void refaultObject(EOEnterpriseObject eoenterpriseobject, EOGlobalID eoglobalid, EOEditingContext eoeditingcontext);

    /**
     * Forwards both the fetch specification and the target context to a native method whose name
     * differs from the one-argument variant's.
     */
    public NSArray objectsWithFetchSpecification(EOFetchSpecification eofetchspecification, EOEditingContext eoeditingcontext) {
        return objectsWithFetchSpecificationEditingContextNative(eofetchspecification, eoeditingcontext);
    }

    private native NSArray objectsWithFetchSpecificationEditingContextNative(EOFetchSpecification eofetchspecification,
            EOEditingContext eoeditingcontext);

    public native boolean isObjectLockedWithGlobalID(EOGlobalID eoglobalid, EOEditingContext eoeditingcontext);

    public native void lockObjectWithGlobalID(EOGlobalID eoglobalid, EOEditingContext eoeditingcontext);

    public native void invalidateObjectsWithGlobalIDs(NSArray nsarray);

    public native void invalidateAllObjects();

    public native int _retainCountForObjectWithGlobalID(EOGlobalID eoglobalid);

    /**
     * Implements EOObserving; the shown Java code never calls it, so any call to it comes from
     * outside this class.
     */
    public native void objectWillChange(Object object);

    /**
     * Private; the only shown caller is the EOObjectStore constructor, which invokes it after the
     * superclass constructor has returned.
     */
    private native void initWithParentObjectStore(EOObjectStore eoobjectstore);

    private void init() {
        initNative();
    }

    private native void initNative();

    /**
     * Commits all changes in this EOEditingContext.
     */
    public native void saveChanges();

    /**
     * Commits the changes in the specified EOEditingContext.
     */
    public native void saveChangesInEditingContext(EOEditingContext eoeditingcontext);

    /**
     * Passes flag and reference unchanged to the superclass and runs no native initializer of its
     * own.
     */
    protected EOEditingContext(boolean flag, int reference) {
        super(flag, reference);
    }

    /**
     * Implicitly calls the superclass no-argument constructor and does none of the initialization
     * that the parent-store constructor performs.
     */
    public EOEditingContext() {
    }

    /** Creates an editing context with the given parent object store. */
    public EOEditingContext(EOObjectStore eoobjectstore) {
        // Java requires the superclass constructor to finish first, so the native initializer
        // always runs on an object whose superclass part is already built.
        super(false, 0);
        initWithParentObjectStore(eoobjectstore);
    }

    /**
     * A public constant that no method in this class reads.
     */
    public static final int EditingContextFlushChangesRunLoopOrdering = 300000;

    static {
        // Runs once when the class is initialized, before any constructor or static method here
        // runs, and loads the three libraries in this fixed order.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Callbacks for the object passed to setDelegate. Because setDelegate takes Object, the
     * compiler does not check that the delegate implements this interface.
     */
    public interface Delegate {

        /**
         * Receives the context together with the throwable, and returns a boolean choice about
         * presenting that exception.
         */
        public abstract boolean editingContextShouldPresentException(EOEditingContext eoeditingcontext, Throwable throwable);

        /** Delegate method, invoked before validating changes. */
        public abstract boolean editingContextShouldValidateChanges(EOEditingContext eoeditingcontext);

        /** Invoked before saving changes. */
        public abstract void editingContextWillSaveChanges(EOEditingContext eoeditingcontext);

        /** Invoked before invalidating an object. */
        public abstract boolean editingContextShouldInvalidateObject(EOEditingContext eoeditingcontext, EOEnterpriseObject eoenterpriseobject,
                EOGlobalID eoglobalid);

        /**
         * Returns a boolean choice about undoing user actions after a failure in the given
         * context.
         */
        public abstract boolean editingContextShouldUndoUserActionsAfterFailure(EOEditingContext eoeditingcontext);

        /** Invoked before objects are fetched in the context. */
        public abstract NSArray editingContextShouldFetchObjects(EOEditingContext eoeditingcontext,
                EOFetchSpecification eofetchspecification);

        /**
         * Asked for each object separately, so it can decline to merge changes into one object
         * while allowing others.
         */
        public abstract boolean editingContextShouldMergeChangesForObject(EOEditingContext eoeditingcontext, EOEnterpriseObject eoenterpriseobject);

        /**
         * Takes only the context, so it receives no list of the objects that were merged.
         */
        public abstract void editingContextDidMergeChanges(EOEditingContext eoeditingcontext);
    }

    /**
     * Callbacks for objects registered with addEditor; editors() returns the registered set, and
     * removeEditor takes an editor out of it.
     */
    public interface Editor {

        /**
         * Invoked before the editing context saves its changes.
         */
        public abstract void editingContextWillSaveChanges(EOEditingContext eoeditingcontext);

        /**
         * Determines whether the editor (a user interface) has changes for that the EOEditingContext should be aware of before
         * saving changes.
         */
        public abstract boolean editorHasChangesForEditingContext(EOEditingContext eoeditingcontext);
    }

    /** Presents messages to the user on behalf of an EOEditingContext. */
    public interface MessageHandler {

        /**
         * MessageHandlers can present error messages to the user. A GUI based MessageHandler would typically display a dialog.
         */
        public abstract void editingContextPresentErrorMessage(EOEditingContext eoeditingcontext, String message);

        /**
         * Receives the running count and the limit along with the store being fetched from, and
         * returns whether fetching should continue.
         */
        public abstract boolean editingContextShouldContinueFetching(EOEditingContext eoeditingcontext, int count, int limit,
                EOObjectStore eoobjectstore);
    }
}

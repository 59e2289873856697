package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * Mediates between observed objects and objects that would like to be told when the objects change state.
 */
public class EOObserverCenter extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Registers an observer.
     * Arguments are the observer and the subject of observation
     */
    public static void addObserver(EOObserving observer, Object subject) {
        // Thin wrapper; the native method does the registration.
        addObserverForObjectNative(observer, subject);
    }

    private native static void addObserverForObjectNative(EOObserving observer, Object subject);

    /**
     * Removes an observer
     * Arguments are the observer and the subject of observation
     */
    public static void removeObserver(EOObserving observer, Object subject) {
        // Pass the same observer and subject that were given to addObserver.
        removeObserverForObjectNative(observer, subject);
    }

    private native static void removeObserverForObjectNative(EOObserving observer, Object subject);

    /**
     * Tells each of the observers that the subject is about to change
     */
    public native static void notifyObserversObjectWillChange(Object subject);

    /**
     * Returns an array containing all the observers that registered interest in the specified subject.
     */
    public native static NSArray observersForObject(Object subject);

    /**
     * Each suppress call needs a matching enable; observerNotificationSuppressCount reports how
     * many are still outstanding.
     */
    public native static void suppressObserverNotification();

    public native static void enableObserverNotification();

    public native static int observerNotificationSuppressCount();

    /**
     * Omniscient observers are registered without a subject.
     */
    public native static void addOmniscientObserver(EOObserving observer);

    public native static void removeOmniscientObserver(EOObserving observer);

    /**
     * Returns one observer, unlike observersForObject, which returns all of them.
     */
    public native static EOObserving observerForObject(java.lang.Object subject, Class comparisonClass);

    protected EOObserverCenter(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    public EOObserverCenter() {}
}

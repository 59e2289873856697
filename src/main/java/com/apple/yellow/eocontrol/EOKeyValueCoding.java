package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * This file defines the various methods that objects must support in order to use the foundation
 * key values coding utilities.
 */
public interface EOKeyValueCoding {

    /**
     * Lets an object supply its own key value bindings.
     */
    public static interface KeyBindingCreation {
        /**
         * Creates a key value binding for the given key and binding mask.
         */
        public KeyBinding createKeyValueBindingForKey(String aKey, int aBindingMask);

        /**
         * Returns a key value binding for the given key and binding mask.
         */
        public KeyBinding keyValueBindingForKey(String aKey, int aBindingMask);
    }

    /**
     * Interface fields are implicitly final, so these masks are constants even without the
     * modifier. 0x1 and 0x2 are separate bits, so asking for both gives 0x3.
     */
    public static int SetKeyBindingMask   = 0x1;
    public static int StoredKeyBindingMask   = 0x2;

    /**
     * A binding that does the work of getting and setting values for a key.
     */
    public static class KeyBinding extends NSObject {

        static {
            // These three libraries must be loaded before any native method of this class runs.
            // Every class here loads them in the same order.
            NSRuntime.loadLibrary("ObjCJava");
            NSRuntime.loadLibrary("FoundationJava");
            NSRuntime.loadLibrary("EOControlJava");
        }

        /**
         * This method can be used to suppress warnings as to whether or not a property is allowed to be capitalized.
         */
        public static native void suppressCapitalizedKeyWarning();

        public native Class targetClass();

        public native String key();

        /**
         * Both arguments go unchanged to NSObject. The public constructors elsewhere call this
         * with false and 0 before running their native initializer.
         */
        protected KeyBinding(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

        public KeyBinding() {}
    }

    public static class KeyGetBinding extends KeyBinding {
        static {
            NSRuntime.loadLibrary("ObjCJava");
            NSRuntime.loadLibrary("FoundationJava");
            NSRuntime.loadLibrary("EOControlJava");
        }

        /**
         * Reads the bound key's value from target.
         */
        public native Object getValueFromObject(Object target);

        protected KeyGetBinding(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

        public KeyGetBinding() {}
    }

    public static class KeySetBinding extends KeyBinding {
        static {
            NSRuntime.loadLibrary("ObjCJava");
            NSRuntime.loadLibrary("FoundationJava");
            NSRuntime.loadLibrary("EOControlJava");
        }

        /**
         * Writes value into the bound key of target.
         */
        public native void setValueInObject(Object target, Object value);

        protected KeySetBinding(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

        public KeySetBinding() {}
    }

    public Object valueForKey(String key);

    public void takeValueForKey(Object value, String key);

    public Object storedValueForKey(String key);

    public void takeStoredValueForKey(Object value, String key);

    /**
     * These two are the fallbacks for keys that have no binding, one for reading and one for
     * writing.
     */
    public Object handleQueryWithUnboundKey(String key);

    public void handleTakeValueForUnboundKey(Object value, String key);

    public void unableToSetNullForKey(String key);
}

// Stand-in for the foundation framework's internal reflection utilities (outside code, not shipped with
// this project): finding the method that manipulates a key, and reading a key's value on a plain object.
package com.brimemex.foundation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class _NSReflectionUtilities {
    // The public method named by the key (or by prefix + the capitalized key when a prefix is given) that
    // takes one argument: of a type the argument class can be passed as, or of any reference type when
    // the argument class is null. Null when there is none.
    public static Method _keyManipulationMethod(Class targetClass, String key, Class argumentClass, String prefix) {
        String name = (prefix == null) ? key : prefix + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        Method[] methods = targetClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Class[] types = methods[i].getParameterTypes();
            if (methods[i].getName().equals(name) && types.length == 1 &&
                (argumentClass == null ? !types[0].isPrimitive() : types[0].isAssignableFrom(argumentClass)))
                return methods[i];
        }
        return null;
    }

    // The value of a key on an object: its public method key() or getKey(), else its public field key.
    public static Object _valueForKey(Object object, String key) {
        Class objectClass = object.getClass();
        String getter = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        try {
            return NSSelector._safeInvokeMethod(objectClass.getMethod(key), object, _NSUtilities._NoObjectArray);
        } catch (NoSuchMethodException e) {
        }
        try {
            return NSSelector._safeInvokeMethod(objectClass.getMethod(getter), object, _NSUtilities._NoObjectArray);
        } catch (NoSuchMethodException e) {
        }
        try {
            Field field = objectClass.getField(key);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No value for key " + key + " on " + object);
        }
    }
}

// Stand-in for the foundation framework's selector (outside code, not shipped with this project): a method
// name with parameter types, invoked by reflection on any target.
package com.brimemex.foundation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NSSelector {
    protected String _name;
    protected Class[] _parameterTypes;

    public NSSelector(String name, Class[] parameterTypes) {
        _name = name;
        _parameterTypes = parameterTypes;
    }

    public String name() {
        return _name;
    }

    // Looks the method up on the target's class and invokes it; see _safeInvokeMethod.
    public static Object _safeInvokeSelector(NSSelector selector, Object target, Object[] arguments) {
        Method method;
        try {
            method = target.getClass().getMethod(selector._name, selector._parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Cannot find a method " + selector._name + " on target " + target);
        }
        return _safeInvokeMethod(method, target, arguments);
    }

    // Invokes the method, throwing no checked exception: the method's own runtime exceptions and errors
    // pass unchanged, anything else is wrapped in a RuntimeException.
    public static Object _safeInvokeMethod(Method method, Object target, Object[] arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException)
                throw (RuntimeException)cause;
            if (cause instanceof Error)
                throw (Error)cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

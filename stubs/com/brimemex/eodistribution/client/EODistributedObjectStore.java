// Stand-in for the distribution framework's client-side object store (outside code, not shipped with this
// project), the client's way to call methods on the application server. There is no network here: the store
// holds the server object it was made with and invokes the server's public method by name and argument types.
package com.brimemex.eodistribution.client;

import com.brimemex.eocontrol.EOEditingContext;
import com.brimemex.eocontrol.EOObjectStore;
import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

public class EODistributedObjectStore extends EOObjectStore {
    private Object _server;

    public EODistributedObjectStore(Object server) {
        _server = server;
    }

    // The stand-in's editing contexts hold no changes, so there is nothing to push before the call.
    public Object invokeRemoteMethodWithKeyPath(EOEditingContext editingContext, String keyPath, String methodName, Class[] argumentTypes, Object[] arguments, boolean pushChanges) {
        return invokeStatelessRemoteMethodWithKeyPath(keyPath, methodName, argumentTypes, arguments);
    }

    // A null key path names the server object itself; otherwise each key is a no-argument method, from the server on.
    public Object invokeStatelessRemoteMethodWithKeyPath(String keyPath, String methodName, Class[] argumentTypes, Object[] arguments) {
        try {
            Object target = _server;
            for (StringTokenizer keys = new StringTokenizer(keyPath != null ? keyPath : "", "."); keys.hasMoreTokens(); )
                target = target.getClass().getMethod(keys.nextToken()).invoke(target);
            return target.getClass().getMethod(methodName, argumentTypes != null ? argumentTypes : new Class[0]).invoke(target, arguments);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new RuntimeException("Remote method " + methodName + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No remote method " + methodName + " on the server", e);
        }
    }
}

// Stand-in for the control framework's editing context (outside code, not shipped with this project): only
// the default parent object store, which the host installs and client code asks for.
package com.brimemex.eocontrol;

public class EOEditingContext {
    private static EOObjectStore _defaultParentObjectStore;

    public static EOObjectStore defaultParentObjectStore() {
        return _defaultParentObjectStore;
    }

    public static void setDefaultParentObjectStore(EOObjectStore store) {
        _defaultParentObjectStore = store;
    }
}

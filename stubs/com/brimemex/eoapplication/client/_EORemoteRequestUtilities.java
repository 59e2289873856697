// Stand-in for the application framework's client-side request utilities (outside code, not shipped with this
// project): only the lookup of the distributed object store, which is the default parent object store.
package com.brimemex.eoapplication.client;

import com.brimemex.eocontrol.EOEditingContext;
import com.brimemex.eodistribution.client.EODistributedObjectStore;

public class _EORemoteRequestUtilities {
    public static EODistributedObjectStore _distributedObjectStore() {
        return (EODistributedObjectStore) EOEditingContext.defaultParentObjectStore();
    }
}

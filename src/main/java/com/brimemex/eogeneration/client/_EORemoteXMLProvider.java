package com.brimemex.eogeneration.client;

import com.brimemex.eocontrol.EOEditingContext;
import com.brimemex.eodistribution.client.EODistributedObjectStore;
import com.brimemex.eogeneration.EOControllerFactory;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;
import com.brimemex.foundation.NSKeyValueCoding;
import com.brimemex.foundation._NSUtilities;

/** 
 * Fetches controller specific XML from the object server.
 *
 * This is a client-side object!
 */

public class _EORemoteXMLProvider extends EOControllerFactory._XMLProvider {
    public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eogeneration.client._EORemoteXMLProvider");

    // ** Principal methods
    /**
     * Fetch the controller specific XML from the object server.  This is an override
     * of a method on <span class=Code>EOControllerFactory._XMLProvider</span>.
     *
     * @param specification specifies the type and parameters for the XML controller
     */
    
    public Object _provideXML(NSDictionary specification) {
        // A null specification returns null without contacting the server.
        if(specification != null)
            return ((EODistributedObjectStore) EOEditingContext.defaultParentObjectStore()).invokeStatelessRemoteMethodWithKeyPath(null, "clientSideRequestGetXML", _NSUtilities._DictionaryClassArray, new Object[]{specification});
        return null;
    }

    /**
     * Fetch the XML for several controller specifications in one request; null
     * markers in the response become null entries.
     */
    public Object[] _provideXMLs(NSArray specifications) {
        if(specifications != null) {
            int i, count;
            // The cast assumes the default parent object store is an EODistributedObjectStore; any
            // other store type throws ClassCastException.
            NSArray remoteResults = (NSArray) ((EODistributedObjectStore) EOEditingContext.defaultParentObjectStore()).invokeStatelessRemoteMethodWithKeyPath(null, "clientSideRequestGetXMLs", _NSUtilities._ArrayClassArray, new Object[]{specifications});
            // The result length follows the request, so 3 specifications give 3 slots, and the
            // response must hold at least that many entries or objectAtIndex throws.
            Object orderedResults[] = new Object[count = specifications.count()];
            for(i=0; i < count; i++) {
                Object obj = remoteResults.objectAtIndex(i);
                // An NSArray cannot hold null, so the server sends NullValue markers, which become
                // real nulls here.
                orderedResults[i] = (obj == NSKeyValueCoding.NullValue) ? null : obj;
            }
            return orderedResults;
        }            
        return null;
    }
}

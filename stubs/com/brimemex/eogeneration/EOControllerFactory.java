// Stand-in for the generation framework's controller factory (outside code, not shipped with this project):
// only the base class of the providers that hand it controller XML for specifications.
package com.brimemex.eogeneration;

import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;

public class EOControllerFactory {
    public static abstract class _XMLProvider {
        // The XML for one specification, or null.
        public abstract Object _provideXML(NSDictionary specification);

        // The XML for each specification, in order; null where there is none.
        public abstract Object[] _provideXMLs(NSArray specifications);
    }
}

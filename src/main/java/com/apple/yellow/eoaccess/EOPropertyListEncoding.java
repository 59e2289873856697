/*
 * Contract for objects that encode into a mutable dictionary and are restored from a dictionary.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;

public interface EOPropertyListEncoding {

    public void encodeIntoPropertyList(NSMutableDictionary aMutableDictionary);

    public void awakeWithPropertyList(NSDictionary aDictionary);
}

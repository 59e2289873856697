package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;

public interface EOKeyValueCodingAdditions extends EOKeyValueCoding {
    /**
     * Implicitly final like every interface field. In "owner.name" the dot splits the path into
     * the keys owner and name.
     */
    public static String KeyPathSeparator = ".";

    /** 
     * Gets a value for the specified keyPath using the receiver's key-value protocol methods 
     * and returns the result.
     */ 
    public Object valueForKeyPath (String keyPath); 

    /** 
     * Sets the value at the end of the specified keyPath.
     */
    public void takeValueForKeyPath(Object value, String keyPath);

    /** 
     * Gets the value for each of the keys passed in and returns them in a dictionary.
     */ 
    public com.apple.cocoa.foundation.NSDictionary valuesForKeys(NSArray keys); 

    /** 
     * Sets the values for the key/value pairs contained in the dictionary.
     */ 
    public void takeValuesFromDictionary(com.apple.cocoa.foundation.NSDictionary dictionary); 
}

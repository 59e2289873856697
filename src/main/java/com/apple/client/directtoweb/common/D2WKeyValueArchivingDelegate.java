package com.apple.client.directtoweb.common;

public interface D2WKeyValueArchivingDelegate {
    /**
     * Returns the name written under the interchange class key.
     * javaClassNameForInterchangeClassName must map it back for archives to round-trip.
     */
    public String interchangeClassNameForObject(D2WKeyValueArchiving object);
    
    /**
     * Maps a class name as serialized in the interchange format to the
     * Java class name to use when unarchiving.
     * @param interchangeClassName the class name as serialized in the interchange file
     * @return the class name as it should be after any mappings are performed
     */
    public String javaClassNameForInterchangeClassName(String interchangeClassName);
}

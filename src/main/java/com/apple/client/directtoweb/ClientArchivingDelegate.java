/*
 * Gives D2WKeyValueArchiving class names on the client side. The Java class name is used unchanged
 * both ways, so an archived name resolves back to the same class.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.D2WKeyValueArchiving;
import com.apple.client.directtoweb.common.D2WKeyValueArchivingDelegate;

/** 
	This is the Client-side object used by the D2WKeyValueArchiving machinery.
 */
class ClientArchivingDelegate implements D2WKeyValueArchivingDelegate {

    static ClientArchivingDelegate instance = new ClientArchivingDelegate();

    public String interchangeClassNameForObject(D2WKeyValueArchiving object) {
        return object.getClass().getName();
    }

    public String javaClassNameForInterchangeClassName(String classname) {
        return classname;
    }

}

package com.apple.client.directtoweb;

import java.util.Vector;

/**
 * An applet whose initial values come from its page parameters: D2WAssociation reads the
 * parameter of each key and hands the value back through takeValueForKey.
 */
public interface D2WAssociationDestination {
    public String getParameter(String name);
    public Vector keys();
    public void takeValueForKey(Object value, String key);
}

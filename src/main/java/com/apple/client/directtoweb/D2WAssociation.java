/*
 * Static helpers that give every key of a destination its starting value from the applet parameter
 * named "WOKey." followed by the key in lower case.
 */
package com.apple.client.directtoweb;

import java.util.Enumeration;

public class D2WAssociation {

public static final String keyParameterPrefix = "WOKey.";

public static Object valueForKeyFromAppletParameters(String parameterKey, D2WAssociationDestination destination) {
	/* parameters are looked up by their lower case key */
	String lcKey = parameterKey.toLowerCase();
	// Example: key "displayName" is looked up as parameter "WOKey.displayname".
	return destination.getParameter(keyParameterPrefix + lcKey);
	}

public static void takeInitialValues(D2WAssociationDestination destination) {
	Enumeration keysEnum = destination.keys().elements();
	String key;
	while (keysEnum.hasMoreElements()) {
		key = (String)keysEnum.nextElement();
		// Each key the destination lists receives whatever the parameter lookup returns.
		destination.takeValueForKey(valueForKeyFromAppletParameters(key, destination), key);
		}
	}

}

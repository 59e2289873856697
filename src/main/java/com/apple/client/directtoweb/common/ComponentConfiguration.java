/*
 * Stores a component's customization settings in one key-value table, with typed accessors for a
 * few known keys over that same table. Archiving writes the whole table under a single key, and
 * decoding replaces it.
 */
package com.apple.client.directtoweb.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Generic class representing "customization properties" of a
 * component. The key-values are held in a dictionary.
 */
public class ComponentConfiguration implements D2WKeyValueArchiving {
	private static final String DataKey = "data";
	private static final String ComponentNameKey = "componentName";
	private static final String ChoicesKey = "choices";
	private static final String BoldKey = "bold";
	private static final String ItalicKey = "italic";
	private static final String ColorKey = "color";
	private static final String KeyWhenRelationshipKey = "keyWhenRelationship";
	private Hashtable _data = new Hashtable(16);

	protected Hashtable data() {
		return _data;
	}
	public ComponentConfiguration() {}

	/**
	 * Hashtable rejects null values, so a null value removes the key instead. Reading that key
	 * afterwards gives null either way.
	 */
	public final void takeValueForKey(Object value, String key) {
		if (value != null) {
			_data.put(key, value);
		} else {
			_data.remove(key);
		}
	}

	/**
	 * A null key makes Hashtable.get throw NullPointerException.
	 */
	public final Object valueForKey(String key) {
		return _data.get(key);
	}

	public final void setBold(String s) {
		takeValueForKey(s, BoldKey);
	}

	public final String bold() {
		return (String) _data.get(BoldKey);
	}

	public final void setItalic(String s) {
		takeValueForKey(s, ItalicKey);
	}

	public final String italic() {
		return (String) _data.get(ItalicKey);
	}

	public final void setColor(String s) {
		takeValueForKey(s, ColorKey);
	}

	public final String color() {
		return (String) _data.get(ColorKey);
	}

	public final void setComponentName(String s) {
		takeValueForKey(s, ComponentNameKey);
	}

	public final String componentName() {
		return (String) _data.get(ComponentNameKey);
	}
	
	public final void setKeyWhenRelationship(String k) {
	    takeValueForKey(k, KeyWhenRelationshipKey);
	}
	
	public final String keyWhenRelationship() {
	    return (String)_data.get(KeyWhenRelationshipKey);
	}
	
	public final void setChoices(Vector s) {
		takeValueForKey(s, ChoicesKey);
	}

	public final Vector choices() {
		return (Vector) _data.get(ChoicesKey);
	}

	/**
	 * Every value in the table must be a String, Integer, Vector, Hashtable or archivable object,
	 * or the archiver throws IllegalArgumentException.
	 */
	public final void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver archiver) {
		archiver.encodeObjectForKey(_data, DataKey);
	}

	public final void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver unarchiver) {
		// The decoded table replaces the old one wholesale, so keys set before decoding are lost.
		_data = (Hashtable) unarchiver.decodeObjectForKey(DataKey);
	}
}

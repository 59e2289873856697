/*
 * Rebuilds objects from property-list text. The constructor parses it into a root Hashtable.
 * Decoding passes strings through, rebuilds Vectors element by element, and turns each nested
 * dictionary into an instance of the class its interchangeClass entry names. D2WKeyValueArchiving
 * objects read their own fields back through the keyed decode methods, which look in the current
 * dictionary. _decodeObjectInDictionary swaps that dictionary in around each such callback, so
 * nested objects read their own keys.
 */
package com.apple.client.directtoweb.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class D2WKeyValueUnarchiver {
    private static final String _DefaultClassName = "java.util.Hashtable";
    /**
     * _dictionary is the parsed root. _currentDictionary is the one keyed reads resolve against:
     * it starts at the root and is switched while a nested object decodes itself.
     */
    private Hashtable _dictionary = null, _currentDictionary = null;
    private D2WKeyValueArchivingDelegate _delegate = null;
    
    public D2WKeyValueUnarchiver(String existingArchivedData) {
        super();
        
        PropertyListParser parser = new PropertyListParser();
        
        // The cast requires the top level of the text to be a dictionary; any other top-level
        // value fails here with a ClassCastException.
        _dictionary = (Hashtable)parser.propertyListFromString(existingArchivedData);
        _currentDictionary = _dictionary;
    }
    
    public D2WKeyValueUnarchiver(String existingArchivedData, D2WKeyValueArchivingDelegate delegate) {
        this(existingArchivedData);
        _delegate = delegate;
    }
    
    public D2WKeyValueUnarchiver(byte[] existingArchivedData) {
        this(new String(existingArchivedData));
    }
    
    public D2WKeyValueUnarchiver(byte[] existingArchivedData, D2WKeyValueArchivingDelegate delegate) {
        this(new String(existingArchivedData), delegate);
    }
    
    /**
     * Values are stored as strings, and Boolean.valueOf gives true only for "true" ignoring case,
     * so a missing key or any other text reads as false.
     */
    public boolean decodeBoolForKey(String key) {
        return Boolean.valueOf((String)_currentDictionary.get(key)).booleanValue();
    }
    
    /**
     * A missing key passes null to parseInt, which throws NumberFormatException, as does
     * non-numeric text.
     */
    public int decodeIntForKey(String key) {
        return Integer.parseInt((String)_currentDictionary.get(key));
    }
    
    public Object decodeObjectForKey(String key) {
        return _decodeObjectForEncodedObject(_currentDictionary.get(key));
    }
    
    /**
     * Decodes the whole current dictionary as one object: at top level that is the root, and
     * inside a decodeWithD2WKeyValueUnarchiver callback it is the dictionary of the object being
     * decoded.
     */
    public Object decodeObject() {
        return _decodeObjectInDictionary(_currentDictionary);
    }
    
    private Object _createObjectFromClass(String aClassName) {
        String className = _delegate == null ? aClassName : _delegate.javaClassNameForInterchangeClassName(aClassName);
        Class clazz;
        
        try {
            clazz = Class.forName(className, false, D2WKeyValueUnarchiver.class.getClassLoader());
        } catch (ClassNotFoundException exception) {
            throw new IllegalArgumentException("Could not find class named " + className);
        }
        
        // Only Hashtable subtypes and D2WKeyValueArchiving implementors may be created; every
        // other class is rejected before an instance is made.
        if (!Hashtable.class.isAssignableFrom(clazz) && !D2WKeyValueArchiving.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Found object of illegal type for unarchiving: " + clazz.getName());
        }
        
        try {
            return clazz.newInstance();
        } catch (InstantiationException exception) {
            throw new IllegalArgumentException("Could not create an instance of class " + clazz.getName());
        } catch (IllegalAccessException exception) {
            throw new IllegalArgumentException("Could not access method of class " + clazz.getName());
        } catch (NoSuchMethodError exception) {
            throw new IllegalArgumentException("Could not find method for class " + clazz.getName());
        }
    }
    
    private Object _decodeObjectForEncodedObject(Object anObject) {
        if ((anObject == null) || (anObject instanceof String)) {
            return anObject;
        } else if (anObject instanceof Vector) {
            return _decodeObjectsInVector((Vector)anObject);
        } else if (anObject instanceof Hashtable) {
            return _decodeObjectInDictionary((Hashtable)anObject);
        }
        
        throw new IllegalArgumentException("Found object of illegal type " + anObject.getClass().getName());
    }
    
    private Vector _decodeObjectsInVector(Vector currentVector) {
        int index = 0, size = currentVector.size();
        Vector resultVector = new Vector(size);
        
        for (index = 0; index < size; index++) {
            Object anObject = _decodeObjectForEncodedObject(currentVector.elementAt(index));
            
            // Null elements are dropped, so the result can be shorter than the input: ["a", null,
            // "b"] decodes to ["a", "b"].
            if (anObject != null) resultVector.addElement(anObject);
        }
        
        return resultVector;
    }
    
    private Object _decodeObjectInDictionary(Hashtable currentDictionary) {
        String interchangeClassName = (String)currentDictionary.get("interchangeClass");
        Object anObject;
        String key;
        
        // A dictionary without interchangeClass becomes a plain java.util.Hashtable.
        if (interchangeClassName == null) interchangeClassName = _DefaultClassName;
        anObject = _createObjectFromClass(interchangeClassName);
        
        if (anObject instanceof Hashtable) {
            Hashtable resultDictionary = (Hashtable)anObject;
            
            // Every key is copied, interchangeClass included, with its value decoded recursively.
            for (Enumeration keys = currentDictionary.keys(); keys.hasMoreElements(); ) {
                key = (String)keys.nextElement();
                
                resultDictionary.put(key, _decodeObjectForEncodedObject(currentDictionary.get(key)));
            }
        } else if (anObject instanceof D2WKeyValueArchiving) {
            // Point keyed reads at this nested dictionary while the object decodes itself, then
            // restore the outer one so the caller's later reads still see their own keys.
            Hashtable oldCurrentDictionary = _currentDictionary;
            _currentDictionary = currentDictionary;
            
            ((D2WKeyValueArchiving)anObject).decodeWithD2WKeyValueUnarchiver(this);
            _currentDictionary = oldCurrentDictionary;
        } else {
            throw new IllegalArgumentException("Found object of illegal type for unarchiving: " + anObject.getClass().getName());
        }
        
        return anObject;
    }
}

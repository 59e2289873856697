/*
 * Turns an object graph into nested Hashtables and Vectors of strings that PropertyListUtilities
 * can print. encodeObject starts at the root. _encodeKeyValueArchiving opens a fresh dictionary
 * tagged with a class name, lets the object call the encode...ForKey methods, then restores the
 * previous dictionary. This way _currentDictionary points at the object being encoded during its
 * callback. Vectors and hashtables are rebuilt element by element with Strings and Integers turned
 * into strings, and other types raise IllegalArgumentException. An optional delegate chooses the
 * class name written for each object.
 */
package com.apple.client.directtoweb.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Archives objects into a dictionary. Archivable objects become
 * nested dictionaries tagged with their interchange class name;
 * vectors and hashtables are copied with their elements encoded.
 * The dictionary can be written out as a property list string.
 */
public class D2WKeyValueArchiver {

    public static final String InterchangeClassKey = "interchangeClass";
    public static final String ValueKey = "valueKey";
    private static final int _DefaultCapacity = 15;
    /**
     * Starts empty; encodeObject replaces it with the root object's dictionary, which is what
     * persistentString prints.
     */
    private Hashtable _dictionary = new Hashtable(_DefaultCapacity);
    /**
     * Target of encode...ForKey calls. It starts as _dictionary and is swapped for each nested
     * archivable object.
     */
    private Hashtable _currentDictionary = null;
    private D2WKeyValueArchivingDelegate _delegate = null;

    public D2WKeyValueArchiver() {
        _currentDictionary = _dictionary;
    }

    public D2WKeyValueArchiver(D2WKeyValueArchivingDelegate delegate) {
        this();
        _delegate = delegate;
    }

    public Hashtable dictionary() { return _dictionary; }

    /**
     * Booleans and ints are stored as strings, e.g. true becomes "true" and 42 becomes "42".
     */
    public void encodeBoolForKey(boolean b, String key) {
        _currentDictionary.put(key, ""+b);
    }

    public void encodeIntForKey(int i, String key) {
        _currentDictionary.put(key, ""+i);
    }

    public void encodeObjectForKey(Object o, String key) {
        _encodeObjectForKeyInDictionary(o, key, _currentDictionary);
    }

    /**
     * Entries added to the archiver before this call are left out of the printed output, because
     * _dictionary is replaced.
     */
    public void encodeObject(D2WKeyValueArchiving o) {
        _dictionary = _encodeKeyValueArchiving(o);
    }

    public String persistentString() {
        return PropertyListUtilities.stringFromPropertyList(_dictionary);
    }

    private void _encodeObjectForKeyInDictionary(Object o, String key, Hashtable dictionary) {
        // A null value leaves the key absent rather than present with an empty value.
        if (o == null) {
            // NOT ENCODING NULL VALUES
            return;
        }
        // At this level an Integer is not accepted and falls through to the exception; ints go
        // through encodeIntForKey.
        if (o instanceof String) {
            dictionary.put(key, o);
        } else if (o instanceof Vector) {
            Vector dummyVector = new Vector();
            // The copy goes into _currentDictionary rather than the dictionary argument. The only
            // caller passes _currentDictionary, so both are the same table.
            _currentDictionary.put(key, dummyVector);
            _encodeObjectsInVectorIntoVector((Vector)o, dummyVector);
        } else if(o instanceof Hashtable) {
            Hashtable dummyDictionary = new Hashtable(_DefaultCapacity);
            _currentDictionary.put(key, dummyDictionary);
            _encodeObjectInHashtableIntoHashtable((Hashtable)o, dummyDictionary);
        } else if (o instanceof D2WKeyValueArchiving) {
            dictionary.put(key, _encodeKeyValueArchiving((D2WKeyValueArchiving)o));
        } else
            throw new IllegalArgumentException("Found object of illegal type when archiving: "+o.getClass().getName());
    }

    private void _encodeObjectsInVectorIntoVector(Vector vector, Vector inputVector) {
        for (int i = 0; i < vector.size(); i++) {
            Object o = vector.elementAt(i);
            // Inside collections Integers are allowed and become strings. A null element reaches
            // the else branch, where getClass throws NullPointerException.
            if (o instanceof String || o instanceof Integer) {
                inputVector.addElement(o.toString());
            } else if (o instanceof Vector) {
                Vector dummyVector = new Vector();
                inputVector.addElement(dummyVector);
                _encodeObjectsInVectorIntoVector((Vector)o, dummyVector);
            } else if (o instanceof Hashtable) {
                Hashtable dummyDictionary = new Hashtable(_DefaultCapacity);
                inputVector.addElement(dummyDictionary);
                _encodeObjectInHashtableIntoHashtable((Hashtable)o, dummyDictionary);
            } else if (o instanceof D2WKeyValueArchiving) {
                inputVector.addElement(_encodeKeyValueArchiving((D2WKeyValueArchiving)o));
            } else
                throw new IllegalArgumentException("Found object of illegal type when archiving: "+o.getClass().getName());
        }
    }

    private void _encodeObjectInHashtableIntoHashtable(Hashtable dictionary, Hashtable inputDictionary) {
        for (Enumeration e = dictionary.keys(); e.hasMoreElements();) {
            // Keys are cast to String, so a table with other key types throws ClassCastException.
            String key = (String) e.nextElement();
            Object o = dictionary.get(key);
            if (o instanceof String || o instanceof Integer) {
                inputDictionary.put(key, o.toString());
            } else if (o instanceof Vector) {
                Vector dummyVector = new Vector();
                inputDictionary.put(key, dummyVector);
                _encodeObjectsInVectorIntoVector((Vector)o, dummyVector);
            } else if(o instanceof Hashtable) {
                Hashtable dummyDictionary = new Hashtable(_DefaultCapacity);
                inputDictionary.put(key, dummyDictionary);
                _encodeObjectInHashtableIntoHashtable((Hashtable)o, dummyDictionary);
            } else if (o instanceof D2WKeyValueArchiving) {
                inputDictionary.put(key, _encodeKeyValueArchiving((D2WKeyValueArchiving)o));
            } else {
                throw new IllegalArgumentException("Found object of illegal type when archiving: "+o.getClass().getName());
            }
        }
    }


    private Hashtable _encodeKeyValueArchiving(D2WKeyValueArchiving object) {
        // Without a delegate the Java class name is written; with one, the delegate maps the
        // object to its interchange name.
        String className = (_delegate == null) ? object.getClass().getName()
            : _delegate.interchangeClassNameForObject(object);
        // Saving and restoring the current dictionary lets archivable objects nest. For example, a
        // packet holding Settings encodes its own keys, Settings gets its own dictionary, and the
        // packet's dictionary is restored so its next key lands back in the packet.
        Hashtable previousDictionary = _currentDictionary;
        _currentDictionary = new Hashtable(_DefaultCapacity);
        _currentDictionary.put(InterchangeClassKey, className);
        object.encodeWithD2WKeyValueArchiver(this);
        Hashtable encodedDictionary = _currentDictionary;
        _currentDictionary = previousDictionary;
        return encodedDictionary;
    }
}

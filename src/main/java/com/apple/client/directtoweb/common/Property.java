/*
 * Describes one property: its name, display name, visibility, kind (one of the five int
 * constants), value type, component configuration and alternative components. A property counts as
 * complete while it has a component configuration, and markIncomplete clears it. The archiving
 * pair writes each field under its own key and reads them back by key, so the order of the two
 * lists need not match.
 */
package com.apple.client.directtoweb.common;

import java.util.Vector;

public class Property implements D2WKeyValueArchiving {
    /**
     * Kinds of property; the model-backed kinds are numbered 0 to 2 so isEOModelProperty can test
     * them with one comparison.
     */
    public static final int ATTRIBUTE = 0;
    public static final int TO_ONE_RELATIONSHIP = 1;
    public static final int TO_MANY_RELATIONSHIP = 2;
    public static final int CUSTOM_KEY = 3;
    public static final int KEYPATH = 4;
    
    private static final String _PropertyNameKey = "propertyName";
    private static final String _DisplayNameKey = "displayName";
    private static final String _TypeKey = "type";
    private static final String _VisibleKey = "visible";
    private static final String _HasChildrenKey = "hasChildren";
    private static final String _ValueTypeKey = "valueType";
    private static final String _ComponentConfigurationKey = "componentConfiguration";
    private static final String _AlternativeComponentsInFrameworkKey = "alternativeComponentsInFramework";
    
    private String _propertyName, _displayName, _valueType;
    private ComponentConfiguration _componentConfiguration;
    /**
     * Both flags start false, and the full constructor never sets _hasChildren.
     */
    private boolean _visible, _hasChildren = false;
    private int _type;
    /**
     * The no-argument constructor leaves an empty Vector here, but the full constructor and
     * decoding can replace it with null.
     */
    private Vector _alternativeComponentsInFramework = new Vector();
    
    public Property() { super(); }
    
    public Property(String aPropertyName, String aDisplayName, boolean visible, int aType, String aValueType, ComponentConfiguration aComponentConfiguration, Vector alternativeComponentsInFramework) {
        super();
        _propertyName = aPropertyName;
        _displayName = aDisplayName;
        _visible = visible;
        _type = aType;
        _valueType = aValueType;
        _componentConfiguration = aComponentConfiguration;
        _alternativeComponentsInFramework = alternativeComponentsInFramework;
    }

    public boolean isComplete() {        
        // Determine if we have full information on this object.
        return componentConfiguration() != null;
    }
    
    /**
     * Clearing the configuration is what makes isComplete return false.
     */
    public void markIncomplete() {
        setComponentConfiguration(null);
    }

    /**
     * The flag only adds children: a relationship property reports true even after
     * setHasChildren(false).
     */
    public boolean hasChildren() {
        // If type is a to one or to many relationship we have children
        return _hasChildren || (type() == TO_ONE_RELATIONSHIP) || (type() == TO_MANY_RELATIONSHIP);  
    }
    
    public void setHasChildren(boolean flag) {
        _hasChildren = flag;
    }
    
    public boolean isEOModelProperty() {
        // Covers ATTRIBUTE, TO_ONE_RELATIONSHIP and TO_MANY_RELATIONSHIP, while CUSTOM_KEY (3) and
        // KEYPATH (4) are excluded; any negative type also passes.
        return type() <= TO_MANY_RELATIONSHIP;
    }
    
    /**
     * Assigns references, so the two properties then share the same component configuration and
     * Vector. _hasChildren is not copied, and a null source leaves this property unchanged.
     */
    public void copyValuesFrom(Property sourceProperty) {
        if (sourceProperty != null) {
            _propertyName = sourceProperty._propertyName;
            _displayName = sourceProperty._displayName;
            _visible = sourceProperty._visible;
            _type = sourceProperty._type;
            _valueType = sourceProperty._valueType;
            _componentConfiguration = sourceProperty._componentConfiguration;
            _alternativeComponentsInFramework = sourceProperty._alternativeComponentsInFramework;
        }
    }

    public String propertyName() {
        return _propertyName;
    }
    
    public void setPropertyName(String propertyName) { 
        _propertyName = propertyName;
    }

    public ComponentConfiguration componentConfiguration() {
        return _componentConfiguration;
    }
    
    public void setComponentConfiguration(ComponentConfiguration componentConfiguration) {
        _componentConfiguration = componentConfiguration;
    }
    
    public String displayName() {
        return _displayName;
    }

    public void setDisplayName(String displayName) { 
        _displayName = displayName;
    }

    public boolean visibility() {
        return _visible;
    }
    
    public void setVisibility(boolean visibility) {
        _visible = visibility;
    }

    public int type() {
        return _type;
    }
    
    public void setType(int type) {  
        _type = type;
    }

    public Vector alternativeComponentsInFramework() {
        return _alternativeComponentsInFramework;
    }
    
    public void setAlternativeComponentsInFramework(Vector alternativeComponentsInFramework) {
        _alternativeComponentsInFramework = alternativeComponentsInFramework;
    }

    public String valueType() {
        return _valueType;
    }

    public String toString() { 
        return _propertyName;
    }
    
    /**
     * Compares name, display name, visibility, type, value type and component configuration;
     * _hasChildren and the alternative components do not take part.
     */
    public boolean equals(Object anObject) {
        if ((anObject == null) || !(anObject instanceof Property)) return false;
        
        Property castedObject = (Property)anObject;
        
        // Each pair of checks treats two nulls as equal. The first check returns false when only
        // this side is null, and the identity test skips equals when both are null, so equals is
        // only called on a non-null field.
        if ((_propertyName == null) && (castedObject._propertyName != null)) return false;
        if ((_propertyName != castedObject._propertyName) && !_propertyName.equals(castedObject._propertyName)) return false;
        if ((_displayName == null) && (castedObject._displayName != null)) return false;
        if ((_displayName != castedObject._displayName) && !_displayName.equals(castedObject._displayName)) return false;
        if (_visible != castedObject._visible) return false;
        if (_type != castedObject._type) return false;
        if ((_valueType == null) && (castedObject._valueType != null)) return false;
        if ((_valueType != castedObject._valueType) && !_valueType.equals(castedObject._valueType)) return false;
        if ((_componentConfiguration == null) && (castedObject._componentConfiguration != null)) return false;
        if ((_componentConfiguration != castedObject._componentConfiguration) && !_componentConfiguration.equals(castedObject._componentConfiguration)) return false;
        
        return true;
    }
    
    public void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver anArchiver) {
        anArchiver.encodeObjectForKey(_propertyName, _PropertyNameKey);
        anArchiver.encodeObjectForKey(_displayName, _DisplayNameKey);
        anArchiver.encodeBoolForKey(_visible, _VisibleKey);
        anArchiver.encodeBoolForKey(_hasChildren, _HasChildrenKey);
        anArchiver.encodeObjectForKey(_valueType, _ValueTypeKey);
        anArchiver.encodeObjectForKey(_componentConfiguration, _ComponentConfigurationKey);
        anArchiver.encodeIntForKey(_type, _TypeKey);
        anArchiver.encodeObjectForKey(_alternativeComponentsInFramework, _AlternativeComponentsInFrameworkKey);
    }

    public void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver anUnarchiver) {
        _propertyName = (String)anUnarchiver.decodeObjectForKey(_PropertyNameKey);
        _displayName = (String)anUnarchiver.decodeObjectForKey(_DisplayNameKey);
        // A missing visible or hasChildren key decodes as false.
        _visible = anUnarchiver.decodeBoolForKey(_VisibleKey);
        _hasChildren = anUnarchiver.decodeBoolForKey(_HasChildrenKey);
        // A missing or non-numeric type key throws NumberFormatException and stops the decode.
        _type = anUnarchiver.decodeIntForKey(_TypeKey);
        _valueType = (String)anUnarchiver.decodeObjectForKey(_ValueTypeKey);
        // Comes back as whatever class the nested dictionary's interchangeClass names, after any
        // delegate mapping; a dictionary without that entry decodes to a Hashtable and this cast
        // fails.
        _componentConfiguration = (ComponentConfiguration)anUnarchiver.decodeObjectForKey(_ComponentConfigurationKey);
        // A missing key yields null here, replacing the empty Vector the field started with.
        _alternativeComponentsInFramework =(Vector)anUnarchiver.decodeObjectForKey(_AlternativeComponentsInFrameworkKey);
    }
}

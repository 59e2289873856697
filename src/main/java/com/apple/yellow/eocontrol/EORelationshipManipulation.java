package com.apple.yellow.eocontrol;

/**
 * Methods necessary to manipulate bidirectional relationships.
 */
public interface EORelationshipManipulation {

    /**
     * Adds object to the property named by propertyKey.
     */
    public void addObjectToPropertyWithKey(Object object, String propertyKey);

    /**
     * Removes object from the property named by propertyKey.
     */
    public void removeObjectFromPropertyWithKey(Object object, String propertyKey);

    /**
     * Adds object to the relationship named by propertyKey and sets the
     * inverse relationship as well.
     */
    public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String propertyKey);

    /**
     * Removes object from the relationship named by propertyKey and from
     * the inverse relationship as well.
     */
    public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String propertyKey);
}

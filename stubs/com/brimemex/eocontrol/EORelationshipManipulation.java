// Stand-in for the control framework's interface of objects with two-sided relationships (outside code, not
// shipped with this project).
package com.brimemex.eocontrol;

public interface EORelationshipManipulation {
    // Adds object to the relationship named by key and sets the inverse relationship too.
    public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key);

    // Removes object from the relationship named by key and from the inverse relationship too.
    public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key);
}

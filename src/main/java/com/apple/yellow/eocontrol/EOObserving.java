package com.apple.yellow.eocontrol;

/**
 * Implemented by objects that want to be told when an observed object is about to change.
 */
public interface EOObserving {

    /**
     * Called before the change happens, so baseObject still holds its old state.
     */
    public void objectWillChange(java.lang.Object baseObject);
}

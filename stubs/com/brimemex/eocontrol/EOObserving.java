// Stand-in for the control framework's observer interface (outside code, not shipped with this project).
package com.brimemex.eocontrol;

public interface EOObserving {
    // Called before the subject changes.
    public void objectWillChange(Object subject);
}

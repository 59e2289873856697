// Stand-in for the control framework's delayed observer (outside code, not shipped with this project): told
// of a change once, later, through subjectChanged instead of at every objectWillChange.
package com.brimemex.eocontrol;

public abstract class EODelayedObserver implements EOObserving {
    public void objectWillChange(Object subject) {
        EOObserverCenter._enqueueDelayedObserver(this);
    }

    public abstract void subjectChanged();
}

// Stand-in for the control framework's observer center (outside code, not shipped with this project). It
// registers observers per subject (by identity) and tells them of coming changes. Delayed observers are
// queued and get subjectChanged when the changing code calls notifyDelayedObservers, in rounds: a round
// delivers to the observers queued before it began; changes made during a round queue the next one.
package com.brimemex.eocontrol;

import java.util.IdentityHashMap;
import java.util.Vector;

public class EOObserverCenter {
    private static IdentityHashMap _observersBySubject = new IdentityHashMap();
    private static Vector _queue = new Vector();
    private static int _round = 0;
    private static boolean _delivering = false;

    public static void addObserver(EOObserving observer, Object subject) {
        Vector observers = (Vector)_observersBySubject.get(subject);
        if (observers == null)
            _observersBySubject.put(subject, observers = new Vector());
        observers.addElement(observer);
    }

    public static void removeObserver(EOObserving observer, Object subject) {
        Vector observers = (Vector)_observersBySubject.get(subject);
        if (observers != null) {
            observers.removeElement(observer);
            if (observers.isEmpty())
                _observersBySubject.remove(subject);
        }
    }

    public static void notifyObserversObjectWillChange(Object subject) {
        Vector observers = (Vector)_observersBySubject.get(subject);
        if (observers != null) {
            Object[] copy = observers.toArray();
            for (int i = 0; i < copy.length; i++)
                ((EOObserving)copy[i]).objectWillChange(subject);
        }
    }

    static void _enqueueDelayedObserver(EODelayedObserver observer) {
        if (!_queue.contains(observer))
            _queue.addElement(observer);
    }

    // Delivers subjectChanged to the queued delayed observers, round after round until none is queued. A
    // call made while a delivery is running returns at once; the running delivery picks up its changes.
    public static void notifyDelayedObservers() {
        if (_delivering)
            return;
        _delivering = true;
        try {
            while (!_queue.isEmpty()) {
                Vector round = _queue;
                _queue = new Vector();
                _round++;
                for (int i = 0; i < round.size(); i++)
                    ((EODelayedObserver)round.elementAt(i)).subjectChanged();
            }
        } finally {
            _delivering = false;
        }
    }

    // The number of delivery rounds begun so far: a change made now is delivered in the round after it.
    public static int deliveryRound() {
        return _round;
    }
}

/*
 * Combines several ObservableBooleans into one result boolean with AND or OR, optionally inverted,
 * and writes it into the result through newBoolean. It observes each input itself rather than a
 * single client, so super gets null. Any input change recomputes from all inputs.
 */
package com.apple.client.directtoweb.mvc;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

public class BooleansBooleanMonitor extends Monitor {
    private Vector _booleans = null;
    private boolean _enabledIfTrue = false;
    private boolean _operator = false;
    private ObservableBoolean _resultBoolean;

    public static final boolean ENABLED_IF_TRUE = true;
    public static final boolean ENABLED_IF_FALSE = false;

    public static final boolean OR_OPERATOR = true;
    public static final boolean AND_OPERATOR = false;

    /**
     * Puts the value of this boolean objects AND-ing or OR-ing all
     * the booleans in the booleans vector into the result boolean.
     */
    public BooleansBooleanMonitor(Vector booleans, ObservableBoolean resultBoolean, boolean operator, boolean enabledIfTrue) {
        super(null);
        _booleans = booleans;
	_enabledIfTrue = enabledIfTrue;
        _operator = operator;
        _resultBoolean = resultBoolean;
        // Every element must be an ObservableBoolean, since update casts each one. Registering
        // before the first update lets later input changes reach this monitor.
        Enumeration enumerator = _booleans.elements();
        while (enumerator.hasMoreElements()) {
            ((Observable)enumerator.nextElement()).addObserver(this);
        }
        update();
    }

    public void update() {
        // Each operator starts from its identity: true for AND and false for OR. So an empty
        // vector gives true for AND and false for OR, before any inversion.
        boolean newBoolean = true;
        if (_operator == OR_OPERATOR) newBoolean = false;
        Enumeration enumerator = _booleans.elements();
        while (enumerator.hasMoreElements()) {
            ObservableBoolean eachBoolean =
                (ObservableBoolean)enumerator.nextElement();
            if (_operator == OR_OPERATOR) newBoolean |= eachBoolean.theBoolean();
            else if (_operator ==  AND_OPERATOR) newBoolean &= eachBoolean.theBoolean();
        }
        newBoolean = _enabledIfTrue ? newBoolean : !newBoolean;
        _resultBoolean.newBoolean(newBoolean);
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) update();
    }
}

// Stand-in for the Java bridge's selector naming an Objective-C method (outside code, not shipped with this
// project). Holds the selector name it is given.
package com.apple.cocoa.foundation._private;

import com.apple.cocoa.foundation.NSSelector;

public class NSObjectiveCSelector extends NSSelector {
    private final String _name;

    public NSObjectiveCSelector(String name) {
        _name = name;
    }
}

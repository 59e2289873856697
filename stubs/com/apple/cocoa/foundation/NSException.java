// Stand-in for the Objective-C foundation framework's exception, seen through the Java bridge (outside code,
// not shipped with this project). The reason is the message; the name is kept beside it.
package com.apple.cocoa.foundation;

public class NSException extends RuntimeException {
    private final String _name;
    private final NSDictionary _userInfo;

    public NSException(String name, String reason, NSDictionary userInfo) {
        super(reason);
        _name = name;
        _userInfo = userInfo;
    }

    public NSDictionary userInfo() {
        return _userInfo;
    }
}

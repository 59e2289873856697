/*
 * Native-backed login panel for an EOAdaptor. Both of its methods return an NSDictionary: one by
 * running the panel, the other as an administrative connection dictionary.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

public class EOLoginPanel
    extends com.apple.cocoa.foundation.NSObject {

    static {
        // These libraries load at class initialization, before either native method can run.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    public native NSDictionary runPanelForAdaptor(EOAdaptor eoadaptor, boolean flag, boolean flag1);

    public native NSDictionary administrativeConnectionDictionaryForAdaptor(EOAdaptor eoadaptor);

    protected EOLoginPanel (boolean initialize, int dummy) {
        super(initialize, dummy);
    }

    public EOLoginPanel() {
    }
}

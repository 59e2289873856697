/*
 * Native-backed join between a source and a destination EOAttribute. The two-attribute constructor
 * runs the superclass's two-argument constructor, then passes both attributes to a native
 * initializer. The accessors and the reciprocity check are native as well.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSRuntime;

public class EOJoin
    extends com.apple.cocoa.foundation.NSObject {

    static {
        // These libraries load during class initialization, before any native method here can be
        // called.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    public native EOAttribute sourceAttribute();

    public native EOAttribute destinationAttribute();

    public native boolean isReciprocalToJoin(EOJoin eojoin);

    private native void initWithSourceAttribute(EOAttribute sourceAttribute, EOAttribute destinationAttribute);

    protected EOJoin (boolean initialize, int dummy) {
        super(initialize, dummy);
    }

    public EOJoin() {
    }

    /**
     * Superclass construction must finish before the native initializer receives the attributes.
     */
    public EOJoin(EOAttribute sourceAttribute, EOAttribute destinationAttribute) {
        super(false, 0);
        initWithSourceAttribute(sourceAttribute, destinationAttribute);
    }
}

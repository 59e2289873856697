/*
 * Native-backed null placeholder whose shared instance comes from the static nullValue(); it also
 * offers int-returning ascending and descending comparisons, each with a case-insensitive form.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EONullValue extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    /**
     * Returns the shared null value object.
     */
    public native static EONullValue nullValue();

    /*
     * Comparison between two objects
     */
    public native int compareAscending(Object other);

    public native int compareDescending(Object other);

    public native int compareCaseInsensitiveAscending(Object other);

    public native int compareCaseInsensitiveDescending(Object other);

    protected EONullValue(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    /**
     * The public constructor makes no init call of its own; nullValue() is the shown way to get
     * the shared instance.
     */
    public EONullValue() {}
}

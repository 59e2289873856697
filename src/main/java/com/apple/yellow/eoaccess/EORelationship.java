/*
 * Java face of a relationship between entities. Every method other than the constructors is
 * declared native, so its work runs in the libraries loaded by the static initializer. Readers
 * such as joins, sourceAttributes and isToMany pair with setters such as addJoin, setToMany and
 * setDeleteRule. The class declares no instance fields, takes part in EOPropertyListEncoding, and
 * its two-argument constructor fills a new instance from a property-list dictionary.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eocontrol.EOQualifier;
import com.apple.yellow.eocontrol.EOValidation;

public class EORelationship extends NSObject implements EOPropertyListEncoding {

    public native String name();

    public native EOEntity entity();

    public native EOEntity destinationEntity();

    public native String definition();

    public native boolean isFlattened();

    public native boolean isToMany();

    public native boolean isCompound();

    public native NSArray sourceAttributes();

    public native NSArray destinationAttributes();

    public native NSArray joins();

    public native int joinSemantic();

    public native NSArray componentRelationships();

    public native NSDictionary userInfo();

    public native boolean referencesProperty(Object aProperty);

    public native int deleteRule();

    public native boolean isMandatory();

    public native boolean propagatesPrimaryKey();

    public native EORelationship inverseRelationship();

    public native EORelationship anyInverseRelationship();

    public native int numberOfToManyFaultsToBatchFetch();

    public native boolean ownsDestination();

    public native EOQualifier qualifierWithSourceRow(NSDictionary snapshot);

    public native void setName(String value);

    public native void setDefinition(String value);

    public native void setEntity(EOEntity value);

    public native void setToMany(boolean flag);

    public native void setPropagatesPrimaryKey(boolean flag);

    public native void setOwnsDestination(boolean flag);

    public native void addJoin(EOJoin aJoin);

    public native void removeJoin(EOJoin aJoin);

    public native void setJoinSemantic(int joinSemantic);

    public native void setUserInfo(NSDictionary value);

    public native void beautifyName();

    public native void setNumberOfToManyFaultsToBatchFetch(int number);

    public native void setDeleteRule(int rule);

    public native void setIsMandatory(boolean mandatory);

    public native void awakeWithPropertyList(NSDictionary aDictionary);

    public native void encodeIntoPropertyList(NSMutableDictionary aMutableDictionary);

    private native void initWithPropertyList(NSDictionary aDictionary, Object anObject);

    public native void validateName(String name) throws EOValidation.Exception;

    public native Object validateValue(Object value) throws EOValidation.Exception;

    /**
     * Passes both arguments unchanged to the NSObject constructor; being protected, only
     * subclasses and this package can reach it.
     */
    protected EORelationship(boolean A, int id) { super(A, id); }

    public EORelationship() { }

    /**
     * Calls super(false, 0) first and then initWithPropertyList, so the private native initializer
     * always runs on an object the superclass has already set up; both arguments go to it
     * untouched.
     */
    public EORelationship(NSDictionary aDictionary, Object anObject) { super(false, 0); initWithPropertyList(aDictionary, anObject); }

    static {
        // Runs once, when the class is initialized, which Java does before the first constructor
        // runs, so the four libraries are loaded before any native method here is called.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * Join kinds numbered 0 to 3; joinSemantic returns, and setJoinSemantic takes, a plain int of
     * this range.
     */
    public static final int InnerJoin = 0;

    public static final int FullOuterJoin = 1;

    public static final int LeftOuterJoin = 2;

    public static final int RightOuterJoin = 3;
}

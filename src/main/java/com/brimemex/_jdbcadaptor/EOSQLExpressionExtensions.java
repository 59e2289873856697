/*
 * Binds a native SQL expression builder with native methods to prepare a select, append list items
 * and build a complete select statement. The libraries are loaded at class initialisation, and the
 * entity constructor initialises the native side only after the superclass constructor returns.
 */
package com.brimemex._jdbcadaptor;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eoaccess.EOEntity;
import com.apple.yellow.eoaccess.EOSQLExpression;
import com.apple.yellow.eocontrol.EOFetchSpecification;

public class EOSQLExpressionExtensions extends EOSQLExpression
{

static {
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
NSRuntime.loadLibrary("EOAccessJava");
NSRuntime.loadLibrary("expressionextensionsjava");
	}

public EOSQLExpressionExtensions() {
}

/**
 * Passes `entity` unchanged to the native initialiser.
 */
public EOSQLExpressionExtensions(EOEntity entity) {
super(false, 0);
initWithEntity(entity);
}

public native Class _synchronizationFactoryClass();
protected EOSQLExpressionExtensions(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}
private native void initNative();
private void init() {initNative();}

/**
 * `lock` and `fetchSpec` are passed to native code along with the attribute list.
 */
public native void prepareSelectExpressionWithAttributes(NSArray attributes, boolean lock, EOFetchSpecification fetchSpec);

/**
 * These three append to different lists, chosen by the method name, and the passed strings are
 * handed to native code as given.
 */
public native void appendItemToOrderByString(String sql);
public native void appendItemToValueListString(String value);
public native void appendItemToListString(String value);



/**
 * A static variant that takes the entity explicitly and returns an `EOSQLExpression` rather than
 * this subclass type.
 */
public static native EOSQLExpression selectStatementForAttributes(NSArray attributeList, boolean lock, EOFetchSpecification fetchSpec, EOEntity entity);

private native void initWithEntity(EOEntity entity);
}

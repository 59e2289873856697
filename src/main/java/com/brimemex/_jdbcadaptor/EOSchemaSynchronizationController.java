/*
 * Binds a native schema synchronisation controller. Its native methods are told about statements
 * before a table is copied or deleted, answer questions about column nullability and schema
 * tables, and supply the adaptor and channel used for synchronisation. The class only loads
 * libraries and declares methods.
 */
package com.brimemex._jdbcadaptor;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.yellow.eoaccess.EOAdaptor;
import com.apple.yellow.eoaccess.EOAdaptorChannel;
import com.apple.yellow.eoaccess.EOModel;

public class EOSchemaSynchronizationController extends NSObject
{

static {
	NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
NSRuntime.loadLibrary("EOControlJava");
NSRuntime.loadLibrary("EOAccessJava");
NSRuntime.loadLibrary("expressionextensionsjava");
	}

/**
 * The statements array and the table name are passed to native code together; the two hooks differ
 * only in whether the table is being copied or deleted.
 */
public native void schemaSynchronizationStatementsWillCopyTableNamed(NSArray statements, String tableName);
public native void schemaSynchronizationStatementsWillDeleteTableNamed(NSArray statements, String tableName);
/**
 * Takes both the column and the table name, since a column name alone need not be unique across
 * tables.
 */
public native boolean allowsNullForColumnNamed(String columnName, String tableName);
public native boolean isSchemaTableNamed(String tableName);
/**
 * Takes a model and returns an adaptor channel, while `schemaSynchronizationAdaptor` takes no
 * argument.
 */
public native EOAdaptorChannel schemaSynchronizationAdaptorChannelForModel(EOModel model);
public native EOAdaptor schemaSynchronizationAdaptor();

protected EOSchemaSynchronizationController(boolean shouldDoNothing, int selfInObjC) {super(shouldDoNothing, selfInObjC);}

public EOSchemaSynchronizationController() { 
}

}

/*
 * A data source for objects reached through a relationship key from a master, which is either a
 * master data source or a master class description. Every operation is native, including the two
 * private initializers that set up the chosen kind of master.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSRuntime;

public class EODetailDataSource extends EODataSource {

  static {
    NSRuntime.loadLibrary("ObjCJava");
    NSRuntime.loadLibrary("FoundationJava");
    NSRuntime.loadLibrary("EOControlJava");
  }

  public EODetailDataSource() { }

  protected EODetailDataSource(boolean init, int dummy) {
    super(init, dummy);
  }

  /**
   * The two constructors differ only in the kind of master; each one runs the superclass
   * constructor with (false, 0) before its native initializer.
   */
  public EODetailDataSource(EOClassDescription description, String relationshipKey) {
    super(false, 0);
    initWithMasterClassDescription(description, relationshipKey);
  }

  public EODetailDataSource(EODataSource dataSource, String relationshipKey) {
    super(false, 0);
    initWithMasterDataSource(dataSource, relationshipKey);
  }

  public native EODataSource masterDataSource();

  public native EOClassDescription masterClassDescription();

  /**
   * The master class description can be replaced after construction, whichever constructor was
   * used.
   */
  public native void setMasterClassDescription(EOClassDescription description);

  public native void qualifyWithRelationshipKey(String key, Object object);

  public native String detailKey();

  public native Object masterObject();

  public native EOEditingContext editingContext();

  public native void insertObject(Object object);

  public native void deleteObject(Object object);

  public native EODataSource dataSourceQualifiedByKey(String key);

  private native void initWithMasterClassDescription(EOClassDescription description,
      String relationshipKey);

  private native void initWithMasterDataSource(EODataSource dataSource, String relationshipKey);

}

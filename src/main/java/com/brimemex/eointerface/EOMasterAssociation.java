package com.brimemex.eointerface;

// An association of a display group (the object) with a parent display group, bound to the parent aspect.
public abstract class EOMasterAssociation extends EOAssociation {
  public EOMasterAssociation(Object obj) { super(obj); }

  protected String[][] _aspectInfo() {
    return new String[][]{ {"parent", ""} };
  }

  public boolean isUsableWithObject(Object obj) { return obj instanceof EODisplayGroup; }

  public String primaryAspect() { return "parent"; }
}

package com.brimemex.eointerface;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// An association whose widget (a Button) runs invokeAction() and is enabled only when the action can run.
public abstract class EOActionWidgetAssociation extends EOAssociation implements ActionListener {
  public EOActionWidgetAssociation(Object obj) { super(obj); }

  protected void _connectionWasEstablished() {
    super._connectionWasEstablished();
    if (object() instanceof Button)
      ((Button)object()).addActionListener(this);
  }

  protected void _connectionWasBroken() {
    super._connectionWasBroken();
    if (object() instanceof Button)
      ((Button)object()).removeActionListener(this);
  }

  public void actionPerformed(ActionEvent event) { invokeAction(); }

  public abstract void invokeAction();

  // The enabled aspect's value when it is bound (true when unbound), and the groups' selections must allow it.
  public boolean isEnabled() {
    if (displayGroupForAspect("enabled") != null) {
      Object value = valueForAspect("enabled");
      if (!((value instanceof Boolean) ? ((Boolean)value).booleanValue() : (value != null)))
        return false;
    }
    return displayGroupSelectionsAllowEnabled();
  }

  protected boolean displayGroupSelectionsAllowEnabled() { return true; }

  public void subjectChanged() {
    if (object() instanceof Component)
      ((Component)object()).setEnabled(isEnabled());
  }
}

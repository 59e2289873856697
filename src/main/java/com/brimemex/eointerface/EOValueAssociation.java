/*
 * Ties an AWT text widget to an aspect in both directions: subjectChanged copies the aspect's
 * value into the widget through a ValuePlugin, and typing or Enter reaches _endEditing, which asks
 * the subclass to store the text through _storeDisplayValue. Listeners are attached only while the
 * connection is established and are detached when it breaks.
 */
package com.brimemex.eointerface;

import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

// An association whose widget (a text field) shows a value and stores what is typed: when editing ends
// (Enter), or at every change of the text when continuous change notification is preferred.
public abstract class EOValueAssociation extends EOAssociation implements TextListener, ActionListener {
  // Reads and writes the value of the widget.
  public static class ValuePlugin {
    private TextComponent _widget;

    public ValuePlugin(TextComponent widget) { _widget = widget; }

    public Object value() { return _widget.getText(); }

    public void setValue(Object value) {
      // A null value shows as empty text; any other value shows its toString, so an Integer 42
      // becomes "42".
      String text = (value == null) ? "" : value.toString();
      // Writing only when the text differs leaves the widget alone when subjectChanged repeats the
      // same value.
      if (!text.equals(_widget.getText()))
        _widget.setText(text);
    }
  }

  private boolean _prefersContinuousChangeNotification = false;
  private ValuePlugin _widgetPlugin;

  public EOValueAssociation(Object obj) {
    super(obj);
    // For widgets that are not a TextComponent the plugin stays null, and _updateDisplayValue then
    // never touches the widget.
    _widgetPlugin = (obj instanceof TextComponent) ? new ValuePlugin((TextComponent)obj) : null;
  }

  public void setPrefersContinuousChangeNotification(boolean flag) { _prefersContinuousChangeNotification = flag; }

  public Object widgetPlugin() { return _widgetPlugin; }

  protected void _connectionWasEstablished() {
    super._connectionWasEstablished();
    // A TextField is also a TextComponent, so it gets both listeners; other text components get
    // only the text listener and store only under continuous notification.
    if (object() instanceof TextComponent)
      ((TextComponent)object()).addTextListener(this);
    if (object() instanceof TextField)
      ((TextField)object()).addActionListener(this);
  }

  protected void _connectionWasBroken() {
    super._connectionWasBroken();
    if (object() instanceof TextComponent)
      ((TextComponent)object()).removeTextListener(this);
    if (object() instanceof TextField)
      ((TextField)object()).removeActionListener(this);
  }

  public void textValueChanged(TextEvent event) {
    // Stores on every text change only when continuous notification is set and _beginEditing
    // agrees (it always does by default).
    if (_beginEditing() && _prefersContinuousChangeNotification)
      _endEditing(true);
  }

  /**
   * Enter on a TextField stores the text whatever the continuous setting; the result of
   * _endEditing is dropped.
   */
  public void actionPerformed(ActionEvent event) { _endEditing(false); }

  // The aspect whose value the widget shows.
  protected String displayValueAspect() { return primaryAspect(); }

  protected abstract boolean _storeDisplayValue();

  protected void _updateDisplayValue(boolean updateWidget) {
    String aspect = displayValueAspect();
    // Nothing is written when updateWidget is false, when no aspect is named, or when there is no
    // plugin.
    if (updateWidget && (aspect != null) && (_widgetPlugin != null))
      _widgetPlugin.setValue(valueForAspect(aspect));
  }

  protected boolean _beginEditing() { return true; }

  protected boolean _endEditing(boolean continuous) { return _storeDisplayValue(); }

  public void subjectChanged() { _updateDisplayValue(true); }
}

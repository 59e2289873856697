/*
 * Single lazily created panel that shows a component name and its word-wrapped description, both
 * fetched from the applet. It observes ObservableStrings, and each new non-empty name that differs
 * from the shown one refreshes the label and text and shows the panel in the shared inspector
 * window. Resizing or showing the panel reflows the text to its current width.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.utils.BorderPanel;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class ComponentInspectorPanel extends Panel implements Observer, ComponentListener {

private Hashtable _descriptionCache = new Hashtable();

/**
 * Built on the first instance() call and reused afterwards.
 */
private static ComponentInspectorPanel _instance = null;

/** UI Components **/
private TextArea _textArea = new TextArea(20, 40);
public Label _classNameLabel = Services.newBoldLabel("No Component");

/**
 * The first call builds the panel from AssistantApplet.instance, so that applet must already be
 * set.
 */
public static ComponentInspectorPanel instance() {
	if (_instance == null)
	_instance = new ComponentInspectorPanel(AssistantApplet.instance);
	return _instance;
	}

private ComponentInspectorPanel(AssistantApplet applet) {
	super();
	setLayout(new GridBagLayout());
	BorderPanel borderPanel = new BorderPanel();
	borderPanel.setLayout(new GridBagLayout());
	borderPanel.setLabel("Component Inspector");
	_classNameLabel.setAlignment(Label.CENTER);
	_textArea.setEditable(false);
	_textArea.setFont(Services.labelFont());
	Services.addToGridBag(this, borderPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0);
	Services.addToGridBag(borderPanel, _classNameLabel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 20, 15, 10, 10);
	Services.addToGridBag(borderPanel, _textArea, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 20, 15, 10, 10);
	_applet = applet;
	addComponentListener(this);
	}

/**********************************************************************************/
/* observance */

public void update(Observable anObservable, Object arg) {
	// Any ObservableString this panel observes is treated as a component class name.
	if (anObservable instanceof ObservableString)
		inspectComponentClassNamed(((ObservableString)anObservable).getString());
	}

/**
 * Called by each configuration container, so several name strings can feed this one panel.
 */
public void observeComponentClassName(ObservableString anObservableName) {
	anObservableName.addObserver(this);
	}

/**********************************************************************************/
/* accessing */

private String _currentDescription;

private AssistantApplet _applet;

private void formatText() {
  // Takes about five pixels per character minus two. Example: a width of 300 gives 58 columns,
  // while a width of 100 gives 18, which is raised to the floor of 30.
  int size = _textArea.getSize().width / 5 - 2;
  if (size < 30) size = 30;
  _textArea.setText(Services.breakDown(_currentDescription, size));
  }

public void inspectComponentClassNamed(String aClassName) {
	// The label doubles as the last inspected name, so choosing the same name again skips the
	// lookup and does not reopen the window.
	if (aClassName != null && !aClassName.equals("") &&  !aClassName.equals(_classNameLabel.getText())) {
		_classNameLabel.setText(aClassName);
		// The description is kept so that later resizes can reflow it without asking the applet
		// again.
		_currentDescription = _applet.inspectionInformationForComponentNamed(aClassName);
		formatText();
		// Brings this panel up in the shared inspector window under the title "Component
		// Inspector".
		InspectorWindow.inspectorWindowInstance().inspect(this, "Component Inspector");
		}
	}

/**
 * Resizing and showing both reflow the description, because the column count depends on the
 * current width.
 */
public void componentResized(ComponentEvent anEvent) {formatText();}
public void componentMoved(ComponentEvent anEvent) {}
public void componentShown(ComponentEvent anEvent) {formatText();}
public void componentHidden(ComponentEvent anEvent) {}
}

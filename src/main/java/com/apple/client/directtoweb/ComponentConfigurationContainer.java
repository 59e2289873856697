/*
 * Shows a drop-down of component names above a card panel that holds the configuration panel for
 * the chosen name, all inside a scroll pane. The drop-down is bound to an ObservableString, and
 * this container observes that string. Each change swaps the visible panel, either for the panel
 * the assistant supplies for that name or for noConfigPanel when the name is empty.
 * updateInspectedComponent refills the drop-down for a new configuration and then sets the string
 * while the dirty monitor is blocked. fillConfigurationWithUI later writes the chosen name and the
 * visible panel's widgets back into that configuration.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.ItemStringAssociation;
import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.mvc.StringBooleanMonitor;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
**  This class encapsules the presentation of the component configuration panels.
*/

class ComponentConfigurationContainer extends ScrollPane implements Observer {

/** cache configuration panels for (String)component names **/
private Hashtable _configurationPanelsByName = new Hashtable(10);

/** UI Components **/
private SmartChoice _componentUsedChoice = new SmartChoice();
/**
 * Holds the chosen component name; the drop-down, the dirty monitor, this container and the
 * inspector singleton all track whichever instance setComponentUsedObservable last received.
 */
private ObservableString _componentUsedObservable = new ObservableString();
/**
 * Placed in the layout only when the constructor's canOpenInWO is true.
 */
private Button _freezeButton = new Button("Freeze..");
/**
 * Configuration being edited; may be null. It is handed to each panel that is shown and is written
 * to by fillConfigurationWithUI.
 */
private ComponentConfiguration _inspectedComponentConfiguration;
private Label _webObjectsComponentLabel = Services.newLabel("WO Component:");
/**
 * Panel currently in the card slot; becomes null when the assistant has no panel for the chosen
 * name.
 */
private ComponentConfigurationPanel _visibleComponentPanel;
private Vector _alternativeComponentsInFramework;
/**
 * When true, updateInspectedComponent also offers the application wrapper's components from the
 * settings.
 */
private boolean _considerComponentsInAppWrapper;
/**
 * Links the name string to the assistant's client-side dirty flag; a new one is created on each
 * setComponentUsedObservable call.
 */
private StringBooleanMonitor _dirtyMonitor;

/** default configuration panel for components with no configuration **/
private ComponentConfigurationPanel noConfigPanel
	= new NoComponentConfiguration(null, null);

	
/**********************************************************************************/
/* construction */

private Panel _componentConfigurationPanel = new Panel();
private CardLayout _componentConfigurationLayout = new CardLayout();

/**
 * Must be set before setComponentUsedObservable runs, since that call reads
 * _assistant.clientSideDirty().
 */
protected AssistantApplet _assistant;

private Vector _editorCachedForEditorNames;

/**
 * Builds the grid with the drop-down at (1,1), the optional Freeze button at (3,1) and the card
 * panel at (1,2), which is the only cell that grows in both directions.
 */
ComponentConfigurationContainer(String title, AssistantApplet assistant, boolean canOpenInWO, boolean considerAppWrapper) {
	super();
	Panel superPanel = new Panel();
	add(superPanel, "North");
	
	setBackground(Color.lightGray);
	superPanel.setBackground(Color.lightGray);
	// Assigned before the observable is wired up below, which dereferences _assistant; moving this
	// line later would throw a NullPointerException.
	_assistant = assistant;
	_considerComponentsInAppWrapper = considerAppWrapper;
	superPanel.setLayout(new GridBagLayout());
	
	_webObjectsComponentLabel.setFont(Services.listFont());
	// Placeholder until the first updateInspectedComponent clears and refills the items.
	_componentUsedChoice.addItem("N/A");
	Services.addToGridBag(superPanel, _componentUsedChoice, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 0.0, 5, 5, 5, 5);
	if (canOpenInWO)
	Services.addToGridBag(superPanel, _freezeButton, 3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 15, 10, 0, 10);
	
	/** panel for configuration components, individually arranged in card layout */
	_componentConfigurationPanel.setLayout(_componentConfigurationLayout);
	Services.addToGridBag(superPanel, _componentConfigurationPanel, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 5, 5, 0, 5);
	
	/**
	* Initialization - the observable reference to assistant
	* componentUsedObservable almost always resides elsewhere..
	*/
	setComponentUsedObservable(_componentUsedObservable);
	// The first card is noConfigPanel under the name ""; update later removes the visible panel
	// and adds its replacement under "component".
	_visibleComponentPanel = noConfigPanel;
	_componentConfigurationPanel.add("", noConfigPanel);
	_componentConfigurationLayout.show(_componentConfigurationPanel, "");
	this.doLayout();
	}

/**********************************************************************************/
/* sizing */

private static final Dimension _myDimension = new Dimension (250, 210); // really constrain
/**
 * Minimum and preferred size both return the same fixed 250 by 210, so layouts never ask for more
 * space.
 */
public Dimension getMinimumSize() {return _myDimension;}
public Dimension getPreferredSize() { return _myDimension; }
  
/**********************************************************************************/
/* accessing and configuration */
	
public ObservableString componentUsedObservable() {return _componentUsedObservable;}
/**
 * Binds the drop-down to the string, creates a dirty monitor for it, and registers both this
 * container and the component inspector as observers of the same string.
 */
public void setComponentUsedObservable(ObservableString componentUsedObservable) {
	_componentUsedObservable = componentUsedObservable;
	new ItemStringAssociation(_componentUsedChoice, _componentUsedObservable);
	_dirtyMonitor = new StringBooleanMonitor(_componentUsedObservable, _assistant.clientSideDirty());
	_componentUsedObservable.addObserver(this);
	// Lets the inspector show the description of whatever name gets picked here.
	ComponentInspectorPanel.instance().observeComponentClassName(_componentUsedObservable);
	}

/**********************************************************************************/
/* functionality */

void addConfigurationPanelsForComponents(ComponentConfiguration configuration, Vector components) {
	Enumeration componentEnum = components.elements();
	while (componentEnum.hasMoreElements())
	addConfigurationPanelForComponentNamed(configuration, (String)componentEnum.nextElement());
	}

void addConfigurationPanelForComponentNamed(
	ComponentConfiguration configuration, String aComponentName) {
	// Skips the "" that updateInspectedComponent passes for a null configuration or a null name,
	// so no blank entry is added.
	if (aComponentName.equals(""))
		return;
	// Skips names already listed, so a component appearing in both the app wrapper and the
	// framework list appears once.
	if (!_componentUsedChoice.contains(aComponentName)) {
		_componentUsedChoice.addItem(aComponentName);
		}
	}

void updateInspectedComponent(
	Vector alternativeComponentsInFramework, ComponentConfiguration aConfiguration) {
	// Example: a null configuration, or one whose componentName() is null, yields "", which later
	// selects noConfigPanel.
	String usedComponentString = (aConfiguration != null) ? ((aConfiguration.componentName() != null) ? aConfiguration.componentName() : "") : "";
	_inspectedComponentConfiguration = aConfiguration;
	_alternativeComponentsInFramework = alternativeComponentsInFramework;
	// Also drops the "N/A" placeholder; it is put back below if no names get added.
	_componentUsedChoice.removeAll();
	addConfigurationPanelForComponentNamed(aConfiguration, usedComponentString);
	// App-wrapper components are added only when settings exist and the constructor's
	// considerAppWrapper flag was true.
	if (_assistant.settings() != null) {
		if (_considerComponentsInAppWrapper)
		addConfigurationPanelsForComponents(aConfiguration, _assistant.settings().componentsInApplicationWrapper());
		}
	if (alternativeComponentsInFramework != null) {
		addConfigurationPanelsForComponents(aConfiguration, alternativeComponentsInFramework);
		}
	doLayout();
	// The name is set between blockUpdates and passUpdates on the dirty monitor, so this
	// programmatic selection goes through while the monitor is blocked.
	this._dirtyMonitor.blockUpdates();
	_componentUsedObservable.setString(usedComponentString);
	_dirtyMonitor.passUpdates();

	// _visibleComponentPanel is set by update when the string changes; null here means the
	// assistant returned no panel.
	if (_visibleComponentPanel == null)
	System.out.println("******* Could not find configuration panel for " + _componentUsedObservable.getString());
	// Example: a null configuration with no alternatives adds nothing, so the drop-down shows a
	// disabled "N/A".
	if (_componentUsedChoice.getItemCount() == 0) {
		_componentUsedChoice.addItem("N/A");
		_componentUsedChoice.setEnabled(false);
		}
	else {
		_componentUsedChoice.setEnabled(true);
		}
	}

/**
 * The chosen name is stored first, then the visible panel writes its own fields; a null
 * configuration skips the name.
 */
void fillConfigurationWithUI() {
	if (_inspectedComponentConfiguration != null)
	_inspectedComponentConfiguration.setComponentName(_componentUsedObservable.getString());
	if (_visibleComponentPanel != null)
	_visibleComponentPanel.fillConfigurationWithUI();
	}

/**
 * Concatenates task and entity from the settings; settings must not be null here.
 */
String defaultComponentName() {
	Settings settings = _assistant.settings();
	return settings.task + settings.entity;
	}

/**********************************************************************************/
/* recieving events */

public boolean action(Event event, Object arg) {
	// Prints a stack trace for every old-style AWT action event that reaches this pane, then lets
	// the superclass handle it.
	new IllegalStateException("ComponentConfigurationContainer.java (method: action) - ERROR should not have executed this!").printStackTrace();
	return super.action(event, arg);
	}

/**********************************************************************************/
/* observation */

public void update(Observable anObservable, Object arg) {
	// Reacts only to the name string currently in use.
	if (anObservable == _componentUsedObservable) {
		// Removing the old panel keeps the card panel at one child under "component".
		if (_visibleComponentPanel != null) _componentConfigurationPanel.remove(_visibleComponentPanel);
		String componentName = _componentUsedObservable.getString();
		// Example: "" or null selects noConfigPanel; any other name asks the assistant, which may
		// return null.
		_visibleComponentPanel = (componentName != null && !componentName.equals(""))
			? _assistant.configurationPanelForComponentConfiguration(componentName)
			: noConfigPanel;
		if (_visibleComponentPanel == null)
		System.out.println("!!!!!!!!!!! Could not find configuration panel for " + _componentUsedObservable.getString());
		else {
			// The panel gets the current configuration before it is shown, so its widgets start
			// from that configuration.
			_visibleComponentPanel.newInspectedConfiguration(_inspectedComponentConfiguration);
			_componentConfigurationPanel.add("component", _visibleComponentPanel);
			_componentConfigurationLayout.show(_componentConfigurationPanel, "component");
			// Re-lays out the pane after the child change so the new panel is sized and drawn.
			this.validate();
			}
		}
	}

}

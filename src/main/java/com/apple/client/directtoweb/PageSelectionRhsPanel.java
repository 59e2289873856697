/*
 * Right-hand page selection panel. It lets the user render a page either with a template from the
 * framework's alternative pages or with a frozen component already in the project, and it can
 * generate a new template or freeze the page into a component. newSettings refills both choices
 * from the Settings and enables the controls that fit the task and entity. fillSettingsWithUI
 * writes the chosen name and the static flag back into the page configuration. The two buttons
 * open a FreezeDialog with a name from defaultComponentName and hand it processGenerateAction as
 * its command.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.PageConfiguration;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.ItemStringAssociation;
import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.mvc.StringBooleanMonitor;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

public class PageSelectionRhsPanel extends Panel {
	/**
	 * Choice whose minimum size is fixed at construction, so the layout cannot shrink it below
	 * that size; the Dimension passed in is copied.
	 */
	private static class _MinimumSizeChoice extends Choice{
		private Dimension _minimumSizeDimension;

		public _MinimumSizeChoice(Dimension minimumSize) {
			_minimumSizeDimension = new Dimension (minimumSize);
		}

		public _MinimumSizeChoice(int minWidth, int minHeight) {
			_minimumSizeDimension = new Dimension (minWidth, minHeight);
		}

		public Dimension getMinimumSize() {
			return _minimumSizeDimension;
		}
	};
	private _MinimumSizeChoice _staticComponentUsedChoice = new _MinimumSizeChoice (100, 20);
	private SmartChoice _templateUsedChoice = new SmartChoice();
	private ObservableString _componentUsedObservable = new ObservableString();
	private ObservableString _templateUsedObservable;
	private ObservableString _generatedNameObservable = new ObservableString();
	/*
	 * Are we going to be generating a template (datawindow) or
	 * a factored out widget?
	 */
	private boolean _isGeneratingTemplate = false;
	private Button _freezeCodeButton = new Button ("Freeze Component");
	private Button _generateTemplateButton = new Button ("Generate Template");
	private CheckboxGroup _group = new CheckboxGroup();
	private Checkbox _staticCheckbox = Services.newCheckbox ("Use Frozen Component from your project:", _group, false);
	private Checkbox _dynamicCheckbox = Services.newCheckbox ("Use DirectToWeb or User Template", _group, true);
	private Label _componentAvailableLabel = Services.newLabel("                                     ");
	private static final String _componentAvailableKey = "available";
	private static final String _componentNotAvailableKey = "notAvailable";
	private Label _componentNotAvailableLabel = Services.newItalicLabel("                        ");
	private CardLayout _cardLayout;
	private Panel _cardPanel;
    private AssistantApplet _assistant;
	private Settings _settings;
	/**
	 * True only while the dynamic checkbox handler refreshes settings, which makes
	 * fillSettingsWithUI store a null component name.
	 */
	private boolean _haveToNullifyPageName;

    PageSelectionRhsPanel (AssistantApplet applet) {
		_componentAvailableLabel.setAlignment (Label.CENTER);
		_componentNotAvailableLabel.setAlignment (Label.CENTER);
		_cardLayout = new CardLayout();
		_cardPanel = new Panel ();
		_haveToNullifyPageName = false;
		_assistant = applet;
		_templateUsedObservable = _assistant.templateUsedObservableString();
		
		_staticComponentUsedChoice.addItem ("        N/A           ");
		// Binds the static choice's selection to the component observable, and the template choice
		// below to the template observable. Each observable is also watched by a
		// StringBooleanMonitor tied to the assistant's client-side dirty flag.
		new ItemStringAssociation (_staticComponentUsedChoice, _componentUsedObservable);
		new StringBooleanMonitor (_componentUsedObservable, applet.clientSideDirty());
		new ItemStringAssociation (_templateUsedChoice, _templateUsedObservable);
		new StringBooleanMonitor (_templateUsedObservable, applet.clientSideDirty());
		setLayout (new GridBagLayout());
		Services.addToGridBag (this, _dynamicCheckbox, 1, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0., 0., 10, 0, 5, 0);

		Services.addToGridBag (this, _templateUsedChoice, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0., 0., 5, 0, 5, 0);

		Services.addToGridBag (this, _generateTemplateButton, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0., 0., 20, 5, 20, 5);
		Services.addToGridBag (this, _freezeCodeButton, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0., 0., 20, 5, 20, 5);
		Services.addToGridBag (this, Services.newLabel ("generated templates and code require rebuild to use"), 1, 4, 2, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0., 0., 2, 0, 5, 0);

		Services.addToGridBag (this, _staticCheckbox, 1, 5, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0., 0., 0, 0, 5, 0);
		Services.addToGridBag (this, _staticComponentUsedChoice, 1, 6, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0., 0., 5, 0, 5, 0);

		/*
		 * put this inside a card layout.
		 * _componentAvaiable -> tells what component is in use.
		 * _componentNotAvailable -> tells that a particular static page was specified but since cannot be reached, gives a fallback and
		 * the original component is kept but not used.
		 */
		_cardPanel.setLayout (_cardLayout);
		_cardPanel.add (_componentAvailableKey, _componentAvailableLabel);
		_cardPanel.add (_componentNotAvailableKey, _componentNotAvailableLabel);

		Services.addToGridBag (this, _cardPanel, 1, 7, 2, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0., 0., 5, 0, 25, 0);
		
		// Starts on the available card so that the not-found message is hidden.
		_cardLayout.show (_cardPanel, _componentAvailableKey);

		_shouldFillSettings = true;
    }


	synchronized void _setIsGeneratingTemplate(boolean value) {
		_isGeneratingTemplate = value;
	}


	synchronized boolean _isGeneratingTemplate() {
		return _isGeneratingTemplate;
	}

	
	/**
	 * Proposes a name and appends a counter until no component in the application wrapper has it.
	 * For a template on the select task, the first List becomes Select: MyListPage gives
	 * MySelectPage and then MySelectPageTemplate. On edit, Inspect becomes Edit the same way, and
	 * other tasks keep the template name. For a frozen component the name is the capitalized task
	 * plus Page for all entities, or the entity name: edit on Movie gives EditMovie, then
	 * EditMovie2 or EditMovie3 if those are taken. newSettings must have run first.
	 */
	String defaultComponentName() {
		StringBuffer str = new StringBuffer(24);
		if (_isGeneratingTemplate) {
				if (_settings.task.equals("select")) {
					String tmplName = _templateUsedObservable.getString();
					int idx = tmplName.indexOf("List");
					
					if(idx > -1) {
						str.append(tmplName.substring(0, idx));
					}

					str.append("Select");
					idx = tmplName.indexOf("List");
					// The suffix is copied only when text follows List; a name that ends in List
					// adds nothing after Select.
					if(idx > -1 && ((idx+"List".length())<tmplName.length())) {
						str.append(tmplName.substring(idx+"List".length()));
					}
				} else if (_settings.task.equals("edit")) {
					String tmplName = _templateUsedObservable.getString();
					int idx = tmplName.indexOf("Inspect");
					
					if(idx > -1) {
						str.append(tmplName.substring(0, idx));
					}

					str.append("Edit");
					idx = tmplName.indexOf("Inspect");
					if(idx > -1 && ((idx+"Inspect".length())<tmplName.length())) {
						str.append(tmplName.substring(idx+"Inspect".length()));
					}					
				} else {
					str = new StringBuffer(_templateUsedObservable.getString());
				}
		} else {
				str = new StringBuffer(_settings.task);
		}

		/*
		 * Capitalize
		 */
		str.setCharAt (0, Character.toUpperCase(str.charAt(0)));
		
		if (_isGeneratingTemplate) {
				str.append ("Template");
		} else {
				str.append (_settings.forAllEntities() ? "Page" : _settings.entity);
		}
		
		String genericName = str.toString();

		int counter = 2;

		/*
		 * Append a counter until the name is not taken by an existing component
		 */
		String potentialFileName = genericName;
		while (_settings.componentsInApplicationWrapper().contains (potentialFileName)) {
				potentialFileName = new StringBuffer ().append (genericName).append(counter).toString();
				counter++;
		}

		return potentialFileName;
	}


	/**
	 * Rebuilds the template choice with the configuration's current component name first, or N/A
	 * when there is no configuration or name. The framework's alternative pages follow, and the
	 * original name is then written to the template observable.
	 */
	void updateTemplateChoices(PageConfiguration configuration) {
		Vector template = (configuration != null ? configuration.alternativePagesInFramework(): null);
		String originalTemplate = (configuration != null && configuration.componentName() != null ? configuration.componentName() : "N/A");
		
		_templateUsedChoice.removeAll();
		addTemplateToChoices (originalTemplate);
		if (template != null) {
			addTemplatesToChoices (template);
		}
		_templateUsedObservable.setString (originalTemplate);
	}


	void addTemplatesToChoices (Vector templates) {
		Enumeration e = templates.elements();
		while (e.hasMoreElements()) {
			addTemplateToChoices (((String)e.nextElement()));
		}
	}
	

	void addTemplateToChoices (String componentName) {
		// Empty names and names already present are skipped, so an original name that also appears
		// among the alternatives is listed once.
		if (componentName.equals("") == false && _templateUsedChoice.contains(componentName) == false) {
			_templateUsedChoice.addItem (componentName);
		}
	}
	

	/**
	 * @see com.apple.client.directtoweb.common.Settings
	 * for the format of the parameter.
	 */
    void newSettings (Settings settings) {
		// Refreshes the panel from new settings: it refills the static choice from the application
		// wrapper's components and the template choice from the page configuration, then decides
		// which controls are enabled.
		_settings = settings;
		_shouldFillSettings = true;
		PageConfiguration pageConfiguration = settings.pageConfiguration;

		/*
		 * the static pages may have been nuked so watchout for edge cases
		 */

		synchronized(_staticComponentUsedChoice) {
			_staticComponentUsedChoice.removeAll();
		}

		if (settings.componentsInApplicationWrapper() != null) {
			Enumeration e = settings.componentsInApplicationWrapper().elements();
			while (e.hasMoreElements()) {
				_staticComponentUsedChoice.addItem ((String) e.nextElement());
			}
		}

		/*
		 * But, the framework is the best source of alternate components.
		 */
		
		updateTemplateChoices(pageConfiguration);
	
		// When the settings cover all tasks and all entities, every selection control and both
		// buttons are disabled, and the checkbox states stay as they are.
		if (settings.forAllTasks() && settings.forAllEntities()) {
			_dynamicCheckbox.setEnabled (false);
			_staticCheckbox.setEnabled (false);
			_freezeCodeButton.setEnabled (false);
			_generateTemplateButton.setEnabled(false);
			_staticComponentUsedChoice.setEnabled (false);
			_templateUsedChoice.setEnabled (false);
		} else {
			_dynamicCheckbox.setEnabled (true);
			_staticCheckbox.setEnabled (true);
			_templateUsedChoice.setEnabled (true);
			
			// A static page selects the static checkbox with its component name and disables both
			// buttons. The card then shows whether that component can be reached at runtime.
			if (pageConfiguration != null && pageConfiguration.staticPage()) {
					_freezeCodeButton.setEnabled (false);
					_generateTemplateButton.setEnabled(false);
					setStatic (pageConfiguration.componentName());
					if (pageConfiguration.staticPageAvailableInRuntime()) {
							_cardLayout.show (_cardPanel, _componentAvailableKey);
					} else {
							_componentNotAvailableLabel.setText ("("+pageConfiguration.componentName()+" not found, using default)");
							_componentNotAvailableLabel.validate();
							_cardLayout.show (_cardPanel, _componentNotAvailableKey);
					}

					/*
					 * If there are NO factored components then there is NO need to mark the static page field
					 */
					if (settings.componentsInApplicationWrapper() == null || settings.componentsInApplicationWrapper().isEmpty()) {
							_staticComponentUsedChoice.setEnabled (false);
					} else {
							_dynamicCheckbox.setEnabled (true);
					}

			} else {
					_componentUsedObservable.setString ("");
					
					/*
					 * only use the CC page generation when we have are for all entities
					 * other wise, entity treatment goes on.
					 */
					if (settings.forAllEntities()) {
							_generateTemplateButton.setEnabled (true);
							_freezeCodeButton.setEnabled (!settings.requiresEntity());
					} else {
							_generateTemplateButton.setEnabled (false);
							_freezeCodeButton.setEnabled (!settings.forAllTasks());
					}
					
					setDynamic ((pageConfiguration != null ? pageConfiguration.componentName() : null));
			}
		}

		validate();
    }
    
    void fillSettingsWithUI () {
		// Writes into the page configuration last given to newSettings, so that call must have
		// come first with a non-null configuration.
		if (_shouldFillSettings) {
			PageConfiguration pageConfiguration = _settings.pageConfiguration;
			// Only update the component names...
			// These actually mean template names... they double duty!
			if (_staticCheckbox.getState()) {
				// With the static checkbox on, the frozen component's name is stored; otherwise
				// the template name is stored, or null while the dynamic checkbox handler is
				// refreshing.
				pageConfiguration.setComponentName (_componentUsedObservable.getString());
			} else {
				pageConfiguration.setComponentName (_templateUsedObservable.getString());
				if (_haveToNullifyPageName) {
					pageConfiguration.setComponentName (null);
				}
			}
			
			pageConfiguration.setStaticPage (_staticCheckbox.getState());
		}
    }

	/**
	 * Static, so one flag is shared by every instance of this panel; the constructor and
	 * newSettings both set it to true.
	 */
	private static boolean _shouldFillSettings = true;
	
	void processGenerateAction() {
			/*
			 * sync up, are we attached to a task already?
			 * if we are, resync
			 */
			_assistant.tryNewSettingsNoRefresh();
			
			// The generated name is applied to the matching side first, so the panel already shows
			// the new template or component when generateCurrentPage is called with the same flag.
			if (_isGeneratingTemplate) {
					setDynamic (_generatedNameObservable.getString());
			} else {
					setStatic (_generatedNameObservable.getString());
			}

			_assistant.generateCurrentPage (_isGeneratingTemplate);
	}

	/**
	 * A null name keeps the current component selection.
	 */
	void setStatic (String name) {
		_staticCheckbox.setState (true);
		if (name != null) {
				_componentUsedObservable.setString (name);
		}
		_staticComponentUsedChoice.setEnabled (true);
	}

	/**
	 * Switching to the available card clears any not-found message; a null name keeps the current
	 * template.
	 */
	void setDynamic (String name) {
		_dynamicCheckbox.setState (true);
		if (name != null) {
				_templateUsedObservable.setString (name);
		}
		_staticComponentUsedChoice.setEnabled (false);
		_cardLayout.show (_cardPanel, _componentAvailableKey);
	}
	

    public boolean action(Event evt, Object what) {
		if (evt.target == _freezeCodeButton) {
			// The flag is set before defaultComponentName is called because the proposed name
			// depends on it; the dialog gets processGenerateAction as its command.
			_setIsGeneratingTemplate (false);
			new FreezeDialog (Services.getFrame(this), _assistant, _generatedNameObservable, defaultComponentName(), new Command () { public void doIt () { processGenerateAction(); } }, "Freeze Component", "Pick a name for your frozen component").show ();
			return true;
		} else if (evt.target == _generateTemplateButton) {
				_setIsGeneratingTemplate (true);
				new FreezeDialog (Services.getFrame(this), _assistant, _generatedNameObservable, defaultComponentName(), new Command () { public void doIt () { processGenerateAction(); } }, "Generate Template", "Pick a name for your template").show ();
				return true;
		} else if (evt.target == _staticCheckbox) {
				// Switching to static keeps the current component, marks the client side dirty and
				// forces a settings refresh.
				setStatic (null);
				_assistant.clientSideDirty().newBoolean (true);
				_assistant.forceSettingsRefresh();
				return true;
		} else if (evt.target == _dynamicCheckbox) {
				setDynamic (_templateUsedObservable.getString());
				_assistant.clientSideDirty().newBoolean (true);
				// The flag is raised around the refresh and synchronize calls so that a
				// fillSettingsWithUI running during them stores a null component name. It is
				// lowered afterwards.
				_haveToNullifyPageName = true;
				_settings.pageConfiguration.setComponentName (null);
				_assistant.forceSettingsRefresh();
				_assistant.synchronizeSettings();
				_haveToNullifyPageName = false;
				return true;
		}
		return super.action(evt,what);
    }
    
    private final static Dimension _myDimension = new Dimension (300,200);

    public Dimension getMinimumSize () {
		return _myDimension;
    }

    public Dimension getPreferredSize () {
		return _myDimension;
    }

	public void expertMode () {
		setEnabled (true);
	}

	public void noviceMode () {
		setEnabled (false);
	}

}

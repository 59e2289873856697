/*
 * Base for panels that edit part of a ComponentConfiguration. initialize stores the assistant and
 * rule key, newInspectedConfiguration sets the configuration to edit, and subclasses write their
 * widget state back in fillConfigurationWithUI. The container calls newInspectedConfiguration
 * before showing a panel and fillConfigurationWithUI when saving.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;

import java.awt.Panel;
import java.util.Hashtable;

/**
**  This class encapsules the presentation of the component configuration panels.
*/

abstract class ComponentConfigurationPanel extends Panel {

private AssistantApplet _assistant;
private ComponentConfiguration _componentConfiguration;

/** so implementations can use it */
protected String _ruleKey = null;

/**********************************************************************************/
/* construction */

public void initialize(AssistantApplet assistant, Hashtable displayGroupUIParameters, String assistantRuleKey) {
	// displayGroupUIParameters is accepted but not stored here.
	_assistant = assistant;
	_ruleKey = assistantRuleKey;
	}

public AssistantApplet assistant() 							{ return _assistant; }
public ComponentConfiguration configuration() { 			return _componentConfiguration; }

/**********************************************************************************/
/* fuctionality */

void newInspectedConfiguration(ComponentConfiguration aComponentConfiguration) {
	// May be null; subclasses check configuration() before writing into it.
	_componentConfiguration = aComponentConfiguration;
	}

abstract void fillConfigurationWithUI();


}

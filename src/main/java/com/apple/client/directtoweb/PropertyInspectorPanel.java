/*
 * Shows and edits the property currently selected in the visible list: an icon card for its kind,
 * its name, an editable display name, its value type and a component configuration container.
 * updateInspectedProperty is the single way to switch properties; it first writes pending edits
 * back into the old property through fillPropertyWithUI, then loads the new one or, for null,
 * blanks every field. Edits therefore reach a property either when another one is inspected or
 * when the owner calls fillPropertyWithUI directly.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ImageLabel;
import com.apple.client.directtoweb.utils.ModifiableTextField;
import com.apple.client.directtoweb.utils.Services;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

class PropertyInspectorPanel extends Panel {

    private ModifiableTextField _displayNameTextField;
    /**
     * The spaces give the label a starting width before any type is shown.
     */
    private Label _valueTypeLabel=Services.newLabel("                 ");
    private ImageLabel relationshipIcon=new ImageLabel(Services.resourceManager().imageNamed("Relationship.gif"));
    private ImageLabel attributeIcon=new ImageLabel(Services.resourceManager().imageNamed("Attribute.gif"));
    private ImageLabel entityIcon=new ImageLabel(Services.resourceManager().imageNamed("Entity.gif"));
    private ImageLabel okIcon=new ImageLabel(Services.resourceManager().imageNamed("ok.gif"));
    private ImageLabel cancelIcon=new ImageLabel(Services.resourceManager().imageNamed("cancel.gif"));
    private Panel _iconPanel=new Panel();
    /**
     * Shows one icon at a time, picked by the card names below.
     */
    private CardLayout _iconCardLayout=new CardLayout();
    
    /**
     * Card keys passed to the CardLayout; each must match the name used when the icon was added.
     */
    public final String entityIconName="entity";
    public final String relationshipIconName="relationship";
    public final String attributeIconName="attribute";

    private ComponentConfigurationContainer _configurationContainer;

    private Property _inspectedProperty;

    Label _inspectedPropertyLabel=Services.newLabel("");
    private AssistantApplet _assistant;
    
    PropertyInspectorPanel(AssistantApplet assistant) {
        _assistant=assistant;
        relationshipIcon.margin=2;
        attributeIcon.margin=2;
        entityIcon.margin=2;
        
        _iconPanel.setLayout(_iconCardLayout);
        _iconPanel.add(relationshipIconName,relationshipIcon);
        _iconPanel.add(attributeIconName,attributeIcon);
        _iconPanel.add(entityIconName,entityIcon);
        // The entity icon is also the card shown when nothing is inspected.
        _iconCardLayout.show(_iconPanel,entityIconName);
        _inspectedPropertyLabel.setFont(new Font("Helvetica",Font.BOLD,12));
        setLayout(new GridBagLayout());
        Services.addToGridBag(this,_iconPanel,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,0,0,0,0,2);
        Services.addToGridBag(this,_inspectedPropertyLabel,2,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,0,0,0,0,0);

        Panel componentConfigurationPanel=new Panel();
        componentConfigurationPanel.setLayout(new GridBagLayout());
        // Generic Panel
        Panel genericPanel=new Panel();
        genericPanel.setLayout(new GridBagLayout());
        
        Label displayNameLabel=Services.newLabel("Disp.:");
        displayNameLabel.setFont(Services.listFont());

        Services.addToGridBag(genericPanel,displayNameLabel,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,0,0,0,0,0);
        _displayNameTextField=new ModifiableTextField("",8,_assistant.clientSideDirty());
        _displayNameTextField.setBackground(Color.white);       
        Services.addToGridBag(genericPanel,_displayNameTextField,2,1,1,1,
                GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER,1,0,0,0,0,2);

        // Value type
        Services.addToGridBag(genericPanel,
                _valueTypeLabel,3,1,1,1,
                GridBagConstraints.HORIZONTAL,GridBagConstraints.EAST,1,0,3,0,0,0);
        
        Services.addToGridBag(this,genericPanel,1,2,2,1,
                GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,0,0,0,0,0);

        _configurationContainer=new ComponentConfigurationContainer("WO Component",assistant,false,false);
        Services.addToGridBag(this,_configurationContainer,1,3,3,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1,1,5,0,0,0);   
        
        // Starts in the empty state; nothing is written back because no property is inspected yet.
        updateInspectedProperty(null);
    }

    void newSettings(Settings s) {
        // Clearing the inspection first also flushes edits into the previous property before the
        // new settings take over.
        updateInspectedProperty(null);
        // Component configuration cannot be edited when the settings apply to all tasks.
        _configurationContainer.setEnabled(!s.forAllTasks());
    }
    
    void updateInspectedProperty(Property inspectedProperty) {
        // Store pending edits into the previously inspected property
        fillPropertyWithUI();
        // Must stay after fillPropertyWithUI, or the old fields' edits would be written into the
        // new property.
        _inspectedProperty=inspectedProperty;
        if (inspectedProperty==null) {
            _inspectedPropertyLabel.setText("N/A");
            _displayNameTextField.setTextNoModify("");
            _configurationContainer.updateInspectedComponent(null,null);
            _valueTypeLabel.setText("");
            _iconCardLayout.show(_iconPanel,entityIconName);
        }
        else {
            String vt = inspectedProperty.valueType();
            _configurationContainer.updateInspectedComponent(
                    _inspectedProperty.alternativeComponentsInFramework(),
                    _inspectedProperty.componentConfiguration());
            String typeString = vt;
            _inspectedPropertyLabel.setText(inspectedProperty.toString());
            _displayNameTextField.setTextNoModify(inspectedProperty.displayName());
            if (vt!=null) {
                int lastDot = vt.lastIndexOf('.');
                // A qualified type such as "java.lang.String" is shown as "(String)"; a null value
                // type is shown as "(Custom)".
                if (lastDot!=-1) typeString=vt.substring(lastDot+1,vt.length());
                _valueTypeLabel.setText("("+typeString+")");
            } else {
                _valueTypeLabel.setText("(Custom)");
            }
            // Every type other than ATTRIBUTE, custom keys included, gets the relationship icon.
            if (inspectedProperty.type()==Property.ATTRIBUTE) {
                _iconCardLayout.show(_iconPanel,attributeIconName);
            } else {
                _iconCardLayout.show(_iconPanel,relationshipIconName);
            }
        }
    }
    
    void fillPropertyWithUI() {
        // Without a complete inspected property, the display name and configuration fields are not
        // copied anywhere.
        if (_inspectedProperty==null || !_inspectedProperty.isComplete()) return;
        _inspectedProperty.setDisplayName(_displayNameTextField.getText());
        _configurationContainer.fillConfigurationWithUI();
    }

}

package com.apple.client.directtoweb.utils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tabbed container. The tab strip is painted across the top switchPanelHeight pixels of this
 * panel, and a CardLayout panel below it shows one component per tab. The first
 * _numberOfLeftSideTabs tabs are drawn from the left; any others are right-aligned.
 */
public class TabPanel extends Panel {

    CardLayout _cardLayout = new CardLayout();
    Panel _cardPanel = new Panel();
    Hashtable _components = new Hashtable();
    Vector    _keysInOrderAdded = new Vector();
    Component _visibleComponent = null;
    String    _visibleComponentName = null;
    int bsize = 0;
    int switchPanelHeight = 20;
    int buttonMargin = 2; // pixels between buttons
    int leftMargin = 3;        // left margin
    int roundOffset = 1; // rounding of corners
    int raiseOffset = 1;       // how far above the baseline is the raised button
    int buttonInsideMargin = 6; // empty space inside button at left and right side
    Color gray = new Color(0xE0E0E0);
    private static Font _font = new Font("Helvetica", Font.PLAIN, 12);
    private static Font _boldFont = new Font("Helvetica", Font.BOLD, 12);
    /**
     * Shared by every TabPanel and set by the first constructor from the bold font. All tab widths
     * come from bold metrics, so a tab keeps its width when it switches between bold and plain.
     */
    private static FontMetrics _fontMetrics = null;
    private int _rightSideTabsX = 0;
    /**
     * With 1000, every tab stays on the left unless this is set lower.
     */
    private int _numberOfLeftSideTabs = 1000;
        
    public TabPanel() {
        if(_fontMetrics == null) 
            _fontMetrics = getFontMetrics(_boldFont);
        // all TabPanels have a grid bag layout (Panels default to flow layout)
        setLayout(new GridBagLayout());
        // the main panel for the TabPanel is added with a CardLayout
        _cardPanel = new Panel();
        _cardPanel.setLayout(_cardLayout);
        Services.addToGridBag(this, _cardPanel, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
                              22, 10, 3, // the bottom inset of 3 (points) here
                              // is used for the actual height of the card panel's "border"
                              10);
    }
    
    /**
     * Tabs are counted in the order they were added. Zero or a negative value moves every tab to
     * the right side.
     */
    public void setNumberOfLeftSideTabs(int leftTabs) {
        _numberOfLeftSideTabs = leftTabs;
    }
    
    /**
     * Returns the Component with given name, or null if none.
     */
    public Component componentNamed(String cName) {
        // Paint, mouseUp and firstEnabledComponentName dereference this result without a null
        // check. So every name in _keysInOrderAdded must also be a key here.
        return (Component)_components.get(cName);
    }

    /**
     * Adds a Component under a given name.
     */
    public void addComponentNamed(Component component, String cName) {
        // Adding the same name twice replaces the Hashtable entry, but the name is appended to the
        // Vector again, so two tabs are drawn for it.
        _cardPanel.add(cName, component);
        _components.put(cName, component); // to easily find components by name
        _keysInOrderAdded.addElement(cName); // to draw tabs in the order they were added
    }
    
    /**
     * Switches to the Component with given name.
     */
    public void show(String cName) {
        // CardLayout ignores a name it doesn't know. The name is still recorded, and
        // _visibleComponent becomes null in that case.
        _cardLayout.show(_cardPanel, cName);
        _visibleComponentName = cName;
        _visibleComponent = (Component)_components.get(cName);
        repaint();
    }

    /**
     * Returns the currently visible Component.
     */
    public Component visibleComponent() {
        return _visibleComponent;
    }

    /**
     * Returns the name of the currently visible Component.
     */
    public String visibleComponentName() {
        return _visibleComponentName;
    }

    /**
     * Returns the first enabled tab in the order added, or null if there are no tabs or none is
     * enabled.
     */
    public String firstEnabledComponentName() {
        Enumeration e = _keysInOrderAdded.elements();
        String cName;
        while(e.hasMoreElements()) {
            cName = (String)e.nextElement();
            if(componentNamed(cName).isEnabled())
                return cName;
        }
        return null;
    }
    
    public void disableComponentNamed(String cName) {
        Component c = componentNamed(cName);
        if(c != null) {
            c.setEnabled(false);
            if(cName.equals(visibleComponentName())) {
                // current tab will be disabled, so we make the user see another panel
                String firstName = firstEnabledComponentName();
                // When no tab is enabled, the disabled tab stays shown.
                if(firstName != null)
                    show(firstName);
            }
            repaint();
        }
    }

    public void enableComponentNamed(String cName) {
        Component c = componentNamed(cName);
        if(c != null) {
            c.setEnabled(true);
        }
        // Repaints even when the name is unknown.
        repaint();
    }

    
   /**
     * Returns the width of a tab button, given a button's name.  Note that the length is the same
     * no matter the size of the panel.
     */
    public int buttonWidth(String bName) {
        // the width is the stringWidth of the button's name plus margins at left and right sides
        return _fontMetrics.stringWidth(bName) + 2*buttonInsideMargin;
    }

    /**
     * Draws a tab button in the given panel, for the given tab at the given offset.
     * Returns the width of the drawn button.  Draws buttons only between 0 and
     * switchPanelHeight, in the upper part of the panel.
     */
    public int drawButton(int offset, String bName, boolean raised, Graphics g) {
        // just find out the width of the button we're going to draw, and its height
        int width = buttonWidth(bName);
        int fontHeight = _fontMetrics.getHeight();
        // A tab that is not raised is drawn raiseOffset pixels lower, so the selected tab stands
        // that much higher.
        int yOffset = raised ? 0 : raiseOffset;

        // erase background, so we don't have to draw objects all over in background color
        g.setColor(getBackground());
        g.fillRect(offset + roundOffset + 1, yOffset + 1, width - 3, switchPanelHeight - 1 - yOffset);

        // begin doing the left side of the button using lighter colors if raised
        g.setColor(raised ? Color.white : gray.brighter());
        // draw the left side of the button. Include baseline in the normally raised button
        if(raised) {
            // Raised tab: the lower-left corner slants out from the baseline. Unraised tab: it is
            // a straight vertical stub.
            g.drawLine(offset, switchPanelHeight - 1, offset + roundOffset, switchPanelHeight - 1 - roundOffset);
        }
        else {
            g.drawLine(offset + roundOffset, switchPanelHeight - 1, offset + roundOffset, switchPanelHeight - 1 - roundOffset);
        }
        g.drawLine(offset + roundOffset, switchPanelHeight - 1 - roundOffset, offset + roundOffset, 
                   yOffset + roundOffset);
        g.drawLine(offset + roundOffset, yOffset + roundOffset, offset + 3*roundOffset, yOffset);
        
        // draw the top side of the button
        g.drawLine(offset + 2*roundOffset, yOffset, offset + width-2*roundOffset, yOffset);
        
        // begin doing the right side of the button, using a darker color if non-raised
        g.setColor(raised ? Color.black : gray.darker().darker());
        // draw the right side of the button. Include baseline in the normally unraised button
        g.drawLine(offset + width - 2*roundOffset, yOffset, offset + width - roundOffset, yOffset + roundOffset);
        g.drawLine(offset + width - roundOffset, yOffset + roundOffset, offset + width - roundOffset, switchPanelHeight - 1 - roundOffset);
        if(raised) {
            // Mirrors the left side: a slant out to the baseline for a raised tab, a vertical stub
            // otherwise.
            g.drawLine(offset + width - roundOffset, switchPanelHeight - 1 - roundOffset, offset + width, switchPanelHeight - 1);
        }
        else {
            g.drawLine(offset + width - roundOffset, switchPanelHeight - 1 - roundOffset, offset + width - roundOffset, switchPanelHeight - 1);
        }
        
        // It's now time to draw the label for the button
        boolean bEnabled = componentNamed(bName).isEnabled();
        // disabled has precedence to color
        Color fontColor = bEnabled ? Color.black : Color.gray;
        g.setColor(fontColor);
        // Only the raised, enabled tab is bold. A disabled tab is always plain gray, even when it
        // is the visible one.
        Font f = bEnabled ? (raised ? _boldFont : _font) : _font;        
        g.setFont(f);
        // Centers the label in the bold-sized button. For example, a width of 62 with a plain
        // label of 46 gives (62 - 12 - 46) / 2 = 2 extra pixels.
        int labelMargin = (width - 2*buttonInsideMargin - getFontMetrics(f).stringWidth(bName)) / 2;
        // The baseline sits 8 pixels plus half the font height below the tab top.
        g.drawString(bName, offset + buttonInsideMargin+labelMargin, yOffset + 4 + 4 + fontHeight/2);

        // erase the baseline below the raised button so it joins the card panel
        if(raised) {
            g.setColor(getBackground());
            // Overwrites the top edge of the 3D border at y = switchPanelHeight under the selected
            // tab, so the tab opens into the card area.
            g.drawLine(offset, switchPanelHeight, offset + width, switchPanelHeight);
        }

        return width;
    }


    /**
     * Draws all the buttons onto the given panel at row 0.
     */
    public void paint(Graphics g) {
        int width, offset; // computed while we paint...
        
        // first compute height of the drawing area, beef up the right shade of gray
        // also, there is no default border, so we draw one with fill3DRect()...
        Dimension d = getSize();
        int x1 = 0, y1 = 0, x2 = d.width-2, y2 = d.height-1;
        // Fills the tab strip with the parent's color first, so the gaps between tabs match the
        // surroundings.
        g.setColor(getParent().getBackground());
        g.fillRect(x1, y1, x2 + 2, switchPanelHeight+y2);
        g.setColor(getBackground());
        // The raised 3D rectangle below the strip serves as the card panel's border.
        g.fill3DRect(x1, y1 + switchPanelHeight, x2 - x1, y2 - 1 - y1 - switchPanelHeight, true);

        offset = leftMargin; // this is where we draw the first button
        int buttonCount = 0;
        boolean inRight = false;
        Enumeration e = _keysInOrderAdded.elements();
        String bName; //name of current button
        while(e.hasMoreElements()) { // loop over buttons in order added
            bName = (String)e.nextElement();
            buttonCount++;
            // Switches to the right-aligned group only once, at the first tab past the left count.
            if(!inRight && buttonCount > _numberOfLeftSideTabs) {
                inRight = true;
                offset = rightSideButtonsX();
            }
            width = drawButton(offset, bName, bName.equals(_visibleComponentName), g);
            offset += width + buttonMargin; // next button is drawn after current plus margin...
        }

    }
    
    /**
     * Based on the total size of buttons, returns the x offset where 
     * the first button of the right side would be drawn.
     */
     private int rightSideButtonsX() {
         // Starts at the right edge and subtracts width plus margin for each right-side tab. For
         // example, a panel width of 400 with right tabs of 60 and 80 gives 398 - 62 - 82 = 254.
         _rightSideTabsX = getSize().width-2;
         int tabsCount = 0;
         Enumeration e = _keysInOrderAdded.elements();
         while(e.hasMoreElements()) {
             String bName = (String)e.nextElement();
             tabsCount++;
             if (tabsCount > _numberOfLeftSideTabs) {
                _rightSideTabsX -= buttonWidth(bName)+ buttonMargin;
             }
         }
        return _rightSideTabsX;
     }
    
    /**
     * Computes the size needed to draw all the buttons
     */
    Dimension buttonSize() {
        // Sums every tab as one row starting at leftMargin. It adds no gap between the left and
        // right groups.
        int width = leftMargin;
        String bName;
        Enumeration e = _keysInOrderAdded.elements();
        while (e.hasMoreElements()) {
            bName = (String)e.nextElement();
            width += buttonWidth(bName) + buttonMargin;
        }
        return new Dimension(width, switchPanelHeight);
    }

    
    /**
     * Returns the actual minimum height and width for this panel
     * (to show all buttons, plus the default overlapping width of the inside panel...)
     */
    public Dimension getPreferredSize() {
        // Takes whichever is larger: the tab row or the size the layout asks for.
        Dimension d = buttonSize();
        Dimension super_d = super.getPreferredSize();
        return new Dimension(d.width > super_d.width ? d.width : super_d.width,
                             d.height > super_d.height ? d.height : super_d.height);
    }

    public Dimension getMinimumSize() {
        Dimension d = buttonSize();
        // Uses the preferred size of the layout, so the minimum size equals the preferred size.
        Dimension super_d = super.getPreferredSize();
        return new Dimension(d.width > super_d.width ? d.width : super_d.width,
                             d.height > super_d.height ? d.height : super_d.height);
    }

    /**
     * If mouse goes up inside an enabled, not yet visible button, switches to that tab,
     * returns true if so.
     */
    public boolean mouseUp(Event event, int cursorX, int cursorY) {
        int yOffset = 0;
        // The bounds are strict, so clicks on the exact top row, the strip boundary, or a button's
        // side edges are not handled here.
        if(cursorY > yOffset && cursorY < yOffset + switchPanelHeight) {
            int buttonCount = 0;
            boolean inRight = false;
            int offset = leftMargin;  // this is the x offset while we draw buttons
            Enumeration e = _keysInOrderAdded.elements();
            while(e.hasMoreElements()) { // loop over buttons in order added
                String bName = (String)e.nextElement();
                int width = buttonWidth(bName); // width of button named bName
                buttonCount++;
                // Must lay out the tabs exactly as paint does, or clicks would hit the wrong tab.
                if(!inRight && buttonCount > _numberOfLeftSideTabs) {
                    inRight = true;
                    offset = rightSideButtonsX();
                }
                // A click on a disabled tab or the visible tab falls through to the default
                // handling.
                if((cursorX > offset) && (cursorX < offset + width) && componentNamed(bName).isEnabled()
                && !bName.equals(visibleComponentName())) {
                    show(bName);
                    return true; // event consumed
                }
                offset += width + buttonMargin; // next button is drawn after current plus margin...
            }
        }
        return super.mouseUp(event, cursorX, cursorY); // default behavior
    }
}

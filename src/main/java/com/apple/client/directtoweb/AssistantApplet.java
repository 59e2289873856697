/*
 * Client side of a settings editor that talks to a server through AssistantClient by exchanging
 * AssistantPacket objects whose action string names the request. Launch parameters arrive through
 * takeValueForKey; init then connects, loads the client configuration and asks for the current
 * Settings. Server answers flow through responseTo into newSettings, which pushes the Settings
 * into four tabbed panels; edits flow back through fillSettingsWithUI and sendSettings. A
 * client-side and a server-side dirty flag feed a combined flag through observable monitors, and
 * these flags switch the bottom buttons on and off. The editor lookups below read the client
 * configuration table, so askForClientConfiguration must have succeeded before they run.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.PropertyListParser;
import com.apple.client.directtoweb.common.PropertyListUtilities;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.BooleanButtonMonitor;
import com.apple.client.directtoweb.mvc.BooleansBooleanMonitor;
import com.apple.client.directtoweb.mvc.ObservableBoolean;
import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.mvc.StringFrameTitleMonitor;
import com.apple.client.directtoweb.utils.AlertDialog;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.Services;
import com.apple.client.directtoweb.utils.TabPanel;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Applet that is also the ClientInterface handed to AssistantClient; each constructor call stores
 * the new object in the static instance field and registers it with Services.
 */
class AssistantApplet extends Applet implements ClientInterface {
    /**
     * Built by initServerInterface with a command that reconnects and reloads settings;
     * disableServerInterface starts it only when the "reconnect" parameter was given.
     */
    public Reconnector         _reconnector;
    /**
     * Keys into the client configuration: editorsKey maps an editor name to a table holding a
     * "class" entry, and componentsKey maps a component name to a table read for "supports",
     * "editors", "page", "inspectionInformation" and "supportsPropertyConfiguration".
     */
    public final static String editorsKey    = "editors";
    public final static String componentsKey = "components";

    /**
     * Enabled only while clientSideDirty is true (see initApplet); action answers it with
     * tryNewSettings.
     */
    private Button _tryItButton               = new Button("Update");

    private Button _saveRulesButton           = new Button("Save");

    private Button _revertRulesButton         = new Button("Revert");

    private Button _synchronizeButton         = new Button("Show Browser page");

    private Button _showBrowserButton         = new Button("Show Browser");

    private Button _removeCustomSettingsButton = new Button("Use Defaults");

    /**
     * The label is replaced by expertMode and noviceMode each time the mode changes.
     */
    private Button _switchModeButton          = new Button("   Expert Mode   ");

    private URL                            _currentURL                    ;

    private boolean                        resourcesAreHere               = false;

    private AssistantFrame                 _assistantFrame                ;

    private AssistantClient                _serverInterface               ;

    private AssistantPageApplet            _pageApplet                    ;

    /**
     * Filled from the "assistantPort" parameter; readers get it through port().
     */
    private int                            _port                          ;

    /**
     * Copied onto every outgoing packet; disableServerInterface clears it, so packets sent
     * afterwards carry null.
     */
    private String                         _sessionID                     ;

    /**
     * Set by any value of the "reconnect" parameter; decides whether a lost connection starts the
     * reconnector.
     */
    private boolean                        _reconnect                     = false;

    /**
     * newSettings drops every incoming Settings until init sets this, which happens only after the
     * frame and its title monitor exist.
     */
    private boolean                        _readyToAcceptNewSettings      = false;

    /**
     * Mirrors settings.serverDirty from each accepted update, becomes true after unsaved edits are
     * sent, and is cleared after a save the server did not answer with "error".
     */
    private ObservableBoolean              _serverSideDirty               = new ObservableBoolean(false);

    // Knows whether the user changed anything in the panel

    private ObservableBoolean              _clientSideDirty               = new ObservableBoolean(false);

    // Knows whether the user changed anything in the panel OR
    // whether the server is dirty

    private ObservableBoolean              _dirty                         = new ObservableBoolean(false);

    /**
     * Watched by a StringFrameTitleMonitor set up in init, so setting it in newSettings retitles
     * the frame.
     */
    private ObservableString               _pageTitle                     = new ObservableString("WebAssistant");

    /**
     * Holds the four manipulation panels under the tab keys below; newContext reads the selection
     * of whichever panel is visible.
     */
    TabPanel                               _manipulationPanel       = new TabPanel();

    private final static String            propertyManipulationKey   = "Properties";

    private final static String            pageManipulationKey       = "Page";

    private final static String            pageSelectionKey          = "Generation";

    private final static String            applicationManipulationKey = "Entities";

    private PropertyManipulationPanel      _propertyManipulationPanel;

    private ApplicationManipulationPanel   _applicationManipulationPanel;

    private PageManipulationPanel          _pageManipulationPanel;

    private PageSelectionPanel             _pageSelectionPanel;

    /**
     * Stays null until initApplet runs, which is why initServerInterface and
     * disableServerInterface test it before switching cards.
     */
    private CardLayout                     _cardLayout           = null;

    private Panel                          _mainPanel      = new Panel();

    private Panel                          _serverDownPanel = new Panel();

    /**
     * Holds the most recently constructed applet.
     */
    public static  AssistantApplet        instance = null;

    private final static String            mainPanelKey     = "mainPanel";

    private final static String            serverDownPanelKey = "serverDownPanel";

    private ObservableString               _templateUsedName = new ObservableString();

    /**
     * Without a page applet, showStatus has nowhere to write and drops every message.
     */
    public AssistantApplet() {
        this(null);
    }

    public void finalize() {
        _serverInterface = null;
    }

    /**
     * Wires _clientSideDirty and _serverSideDirty into a BooleansBooleanMonitor that drives
     * _dirty; the Save and Revert buttons later follow _dirty.
     */
    AssistantApplet(AssistantPageApplet pageApplet) {
        super();
        AssistantApplet.instance = this;
        Services.registerApplet(this);
        _pageApplet = pageApplet;
        Vector dirties = new Vector();

        dirties.addElement(_serverSideDirty);
        dirties.addElement(_clientSideDirty);
        new BooleansBooleanMonitor(dirties, _dirty, true, true);
}
    /**
     * Filled by askForClientConfiguration; the lookup methods below dereference it without a null
     * test, so they throw if loading never succeeded.
     */
    private Hashtable           _clientConfiguration;
    private String              _currentPageName;
    private Vector              _entities;
    private Vector              _tasks;
    private Vector              _dynamicPages;
    /**
     * Filled from the "applicationPort" parameter and handed to every reconnector.
     */
    private int                 _applicationPort;
    /**
     * Replaced wholesale by newSettings, but several callers change fields of this same object
     * before sending it, such as deleteDynamicPage and removeCustomSettings.
     */
    private Settings            _settings;

    // set when a refresh is sent, so that the settings the server
    // sends back for it are ignored in newSettings
    private boolean             _ignoreNextUpdate                  = false;

    // when set, the next commit of the settings asks the server
    // for fresh settings
    private boolean             _haveToRefreshSettings             = false;

    Vector tasks() {
        return _tasks;
    }

    Vector dynamicPages() {
        return _dynamicPages;
    }

    /**
     * Writes the page name into the current Settings object itself, so the stored settings keep
     * that dynamicPage after the request; the server's answer goes through responseTo.
     */
    public void deleteDynamicPage(String page) {
        showStatus("Removing " + page);
        AssistantPacket packet = new AssistantPacket();
        packet.action = "deleteDynamicPage";
        packet.settings = this.settings();
        packet.settings.dynamicPage = page;
        this.sendPacketAndProcessResponse(packet, "Could not delete page:");
    }

    Vector entities() {
        return _entities;
    }

    Settings settings() {
        return _settings;
    }

    public ObservableString templateUsedObservableString() {
        return _templateUsedName;
    }

    public int port() {
        return _port;
    }

    public String sessionId() {
        return _sessionID;
    }

    ObservableBoolean clientSideDirty() {
        return _clientSideDirty;
    }

    ObservableBoolean serverSideDirty() {
        return _serverSideDirty;
    }

    ObservableBoolean dirty() {
        return _dirty;
    }

    /**
     * Accepts only String or null values; any other type is reported and ignored. Each value is
     * HTML-unescaped before use, list values are parsed as property lists and cast to Vector, and
     * the two port values go through Integer.parseInt, so a non-numeric string throws
     * NumberFormatException. An unknown key is only reported.
     */
    public synchronized void takeValueForKey(Object obj, String key) {
        String string;

        if (obj == null || obj instanceof String) {
            string = (String)obj;
        } else {
            System.err.println("Object value of wrong type set for key");
            return;
        }
        string = PropertyListUtilities.quickDecodeHTMLEscapedString(string);
        if (key.equals("resourcePathURL")) {
            // ignored
        } else if (key.equals("currentUrl")) {
            // ignored
        } else if (key.equals("entities")) {
            _entities = (Vector)new PropertyListParser().propertyListFromString(string);
        } else if (key.equals("tasks")) {
            _tasks = (Vector)new PropertyListParser().propertyListFromString(string);                        
        } else if (key.equals("dynamicPages")) {
            _dynamicPages = (Vector)new PropertyListParser().propertyListFromString(string);                        
        } else if (key.equals("assistantPort")) {
            _port = Integer.parseInt(string);
        } else if (key.equals("applicationPort")) {
            _applicationPort = Integer.parseInt(string);
            // A reconnector exists here only if initServerInterface already ran; otherwise
            // initServerInterface applies this port itself when it builds one.
            if (_reconnector != null) {
                _reconnector.setPort(_applicationPort);
            }
        } else if (key.equals("sessionID")) {
            _sessionID = string;
        } else if (key.equals("reconnect")) {
            // Only the presence of the key matters; its value is never read.
            _reconnect = true;
        } else {
            System.err.println("unrecognized key: " + key);
        }
    }

    /**
     * Swaps pure white for the Services background colour and returns any other colour unchanged.
     * initApplet sets Color.white.darker(), which is not equal to white, so after that call the
     * set grey is returned as is.
     */
    public Color getBackground() {
        Color color = super.getBackground();
        if (color != null && color.equals(Color.white)) {
            color = Services.backgroundColor();
        }
        return color;
    }

    private Reconnector newReconnector() {
        // The command rebuilds the connection, which also makes a new reconnector and reloads the
        // client configuration, and then asks for the settings current on the server.
        return (new Reconnector(new Command() {
            public void doIt() {
                initServerInterface();
                askForCurrentSettings();
            }
        }));
    }

    /**
     * Order matters: the client is created before the reconnector and the configuration request,
     * because askForClientConfiguration sends through _serverInterface. If initApplet has run, the
     * main card is shown again after a "Server Down" card.
     */
    public void initServerInterface() {
        _serverInterface = new AssistantClient(this);
        if (_cardLayout != null) {
            _cardLayout.show(this, mainPanelKey);
        }
        _reconnector = newReconnector();
        _reconnector.setPort(_applicationPort);
        askForClientConfiguration();
    }

    /**
     * After this, sendPacket shows a lost-connection dialog and the waiting senders report an
     * IOException, until the reconnector or a new initServerInterface call restores the client.
     */
    public void disableServerInterface() {
        _serverInterface = null;
        _sessionID = null;
        if (_reconnect) {
            _reconnector.start();
        }
        if (_cardLayout != null) {
            _cardLayout.show(this, serverDownPanelKey);
        }
    }

    public void connected() {
        showStatus("Connected to server..");
    }

    /**
     * The connection and client configuration are set up before the frame is built; settings are
     * accepted and requested only once the frame and its title monitor exist.
     */
    public void init() {
        super.init();

        initServerInterface();
        _assistantFrame = new AssistantFrame(this);

        new StringFrameTitleMonitor(_pageTitle, this.frame());
        _readyToAcceptNewSettings = true;
        askForCurrentSettings();

        String osName = null;
        // Reading a system property may throw in a restricted applet environment; the throwable is
        // swallowed and a null name selects the Properties tab.
        try {
            osName = System.getProperty("os.name");
        } catch (Throwable exception) {}

        // One os.name value opens the Page tab first; every other value, and a failed read, opens
        // the Properties tab.
        if (osName != null && osName.equals("Rhapsody")) {
            viewPages();
        } else {
            viewProperties();
        }
        _assistantFrame.show();
    }

    AssistantFrame frame() {
        return _assistantFrame;
    }

    /**
     * Builds the two cards, "mainPanel" with the tabbed panels and button row and
     * "serverDownPanel" with a large label, and creates the four manipulation panels. newSettings,
     * fillSettingsWithUI and the mode switches dereference these panels, so this must run before
     * them. It ends in novice mode, with the Generation tab disabled.
     */
    void initApplet() {
        _mainPanel.setLayout(new GridBagLayout());
        _cardLayout = new CardLayout();
        this.setLayout(_cardLayout);

        _serverDownPanel.setLayout(new GridBagLayout());
        Label serverDownLabel = new Label("Server Down", Label.CENTER);
        serverDownLabel.setFont(new Font("Dialog", Font.BOLD, 18));

        Services.addToGridBag(_serverDownPanel, 
                serverDownLabel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0,
                1.0, 100, 0, 0, 0);

        _applicationManipulationPanel = new ApplicationManipulationPanel(this);
        _propertyManipulationPanel = new PropertyManipulationPanel(this);
        _pageManipulationPanel = new PageManipulationPanel(this);
        _pageSelectionPanel = new PageSelectionPanel(this);
        Button infoButton = new Button("Info ..");
        infoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                InspectorWindow.inspectorWindowInstance().show();
            }
        });

        _manipulationPanel.setBackground(Color.lightGray);
        this.setBackground(Color.white.darker());

        _manipulationPanel.addComponentNamed(_propertyManipulationPanel, propertyManipulationKey);
        _manipulationPanel.addComponentNamed(_pageManipulationPanel, pageManipulationKey);
        _manipulationPanel.addComponentNamed(_pageSelectionPanel, pageSelectionKey);
        _manipulationPanel.addComponentNamed(_applicationManipulationPanel,
                applicationManipulationKey);
        _manipulationPanel.setNumberOfLeftSideTabs(3);

        Services.addToGridBag(_mainPanel, _manipulationPanel, 1, 1, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 2,
                3, 0, 0);

        Panel bottomButtonsPanel = new Panel();
        FlowLayout flow = new FlowLayout(FlowLayout.RIGHT);

        bottomButtonsPanel.setLayout(flow);

        // Monitors keep each button's enabled state in step with its flag: Update follows the
        // client-side flag, while Revert and Save follow the combined flag.
        new BooleanButtonMonitor(clientSideDirty(), _tryItButton, true);
        new BooleanButtonMonitor(dirty(), _revertRulesButton, true);
        new BooleanButtonMonitor(dirty(), _saveRulesButton, true);

        // "Use Defaults" starts disabled; newSettings enables it according to the page
        // configuration of each accepted update.
        _removeCustomSettingsButton.setEnabled(false);
        bottomButtonsPanel.add(_synchronizeButton);
        bottomButtonsPanel.add(_showBrowserButton);
        bottomButtonsPanel.add(_tryItButton);
        bottomButtonsPanel.add(_revertRulesButton);
        bottomButtonsPanel.add(_removeCustomSettingsButton);
        bottomButtonsPanel.add(_saveRulesButton);
        bottomButtonsPanel.add(_switchModeButton);
        bottomButtonsPanel.add(infoButton);                
        Services.addToGridBag(_mainPanel, bottomButtonsPanel, 1, 2, 2, 1,
                GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 0, 0, 0, 0);

        // The card names are the same constants initServerInterface and disableServerInterface
        // pass to the CardLayout.
        this.add(mainPanelKey, _mainPanel);
        this.add(serverDownPanelKey, _serverDownPanel);
        noviceMode();
    }

    void showManipulationPanel(String propertyKey) {
        _manipulationPanel.show(propertyKey);
    }

    public ManipulationInterface visibleManipulationPanel() {
        return (ManipulationInterface)_manipulationPanel.visibleComponent();
    }

    /**
     * When _ignoreNextUpdate is set, the Settings are discarded and the flag is reset, so exactly
     * one update is skipped. Otherwise the Settings become current, every panel is refreshed,
     * client edits are marked clean and the server flag takes settings.serverDirty.
     */
    void newSettings(Settings settings) {
        if (_readyToAcceptNewSettings) {
            if (_ignoreNextUpdate) {
                _ignoreNextUpdate = false;
            } else {
                showStatus("Received " + settings.toShortString());
                _settings = settings;

                _pageTitle.setString("WebAssistant - " + settings.toShortString());
                _propertyManipulationPanel.newSettings(settings);
                _applicationManipulationPanel.newSettings(settings);
                _pageManipulationPanel.newSettings(settings);
                _pageSelectionPanel.newSettings(settings);
                _assistantFrame.setCursor(Cursor.getDefaultCursor());
                _clientSideDirty.newBoolean(false);
                _serverSideDirty.newBoolean(settings.serverDirty);
                // "Use Defaults" is disabled when there is no page configuration or when the page
                // is static and the first test failed; in every other case it is enabled.
                if (settings.pageConfiguration != null) {
                    // Tested first, so a page that applies to all entities and whose configuration
                    // allows property configuration enables the button even when it is static.
                    if (settings.forAllEntities() && pageSupportsPropertyConfiguration(settings.pageConfiguration.componentName()) ) { 
                        _removeCustomSettingsButton.setEnabled(true);
                    } else if( settings.pageConfiguration.staticPage() ) {
                        _removeCustomSettingsButton.setEnabled(false);
                        } else {
                    if (settings.forAllTasks() && !settings.forAllEntities()) {
                        _removeCustomSettingsButton.setEnabled(true);
                    } else {
                        _removeCustomSettingsButton.setEnabled(true);

                    }
                }
                } else {
                    _removeCustomSettingsButton.setEnabled(false);
                }
            }    
        }
    }

    /**
     * Stops the client and closes its connection before the applet itself stops; skipped when the
     * connection is already down.
     */
    public void stop() {
        if (_serverInterface != null) {
            _serverInterface.stop();
            _serverInterface.closeConnection();
        }
        super.stop();
    }

    /**
     * Does nothing unless the UI has unsent edits. After forceSettingsRefresh, the edits are sent
     * and the server is asked for the same Settings again, so newSettings resets both flags from
     * the reply. Otherwise the flags are set locally: client clean, server dirty.
     */
    public void tryNewSettingsNoRefresh() {
        if (this.clientSideDirty().theBoolean()) {
            this.fillSettingsWithUI();
            sendSettings(settings());
            if (_haveToRefreshSettings) {
                askForSettings(settings());
                _haveToRefreshSettings = false;
            } else {
                _clientSideDirty.newBoolean(false);
                _serverSideDirty.newBoolean(true);
            }
        }
    }

    /**
     * The refresh is sent even when nothing was dirty; sendRefresh itself sends it only for
     * current settings.
     */
    public void tryNewSettings() {
        tryNewSettingsNoRefresh();
        sendRefresh();
    }

    // Send current settings, then ask for new settings from the server
    // effectively synchronizing our view.
    public void synchronizeSettings() {
        // The reply to askForSettings normally arrives after the refresh sent by tryNewSettings.
        // When that refresh set _ignoreNextUpdate, the next update newSettings receives is
        // dropped.
        this.tryNewSettings();
        askForSettings(settings());
    }

    void synchronizeWithBrowser() {
        askForCurrentSettings();
    }

    /**
     * Moves the editor frame back and brings the frame of the page applet forward, if that applet
     * has one.
     */
    void showBrowser() {
        _assistantFrame.toBack();
        showStatus("showing browser..");
        Frame pageAppletFrame = Services.getFrame(_pageApplet);

        if (pageAppletFrame != null) {
            pageAppletFrame.toFront();            
        }
    }

    /**
     * Only the Update button returns true at once; every other button runs its handler and then
     * still passes the event to the superclass.
     */
    public boolean action(Event event, Object arg) {
        if (event.target == _tryItButton) {
            tryNewSettings();
            return true;
        } else if (event.target == _saveRulesButton) {
            saveSettings();
        } else if (event.target == _synchronizeButton) {
            synchronizeWithBrowser();
        } else if (event.target == _revertRulesButton) {
            revertSettings();
        } else if (event.target == _showBrowserButton) {
            showBrowser();
        } else if (event.target == _switchModeButton) {
            switchMode();
        } else if (event.target == _removeCustomSettingsButton) {
            removeCustomSettings();
        }
        return super.action(event, arg);
    }

    /**
     * Asks each of the four panels to fill the settings from its controls; callers then send
     * settings().
     */
    void fillSettingsWithUI() {
        _propertyManipulationPanel.fillSettingsWithUI();
        _applicationManipulationPanel.fillSettingsWithUI();
        _pageManipulationPanel.fillSettingsWithUI();
        _pageSelectionPanel.fillSettingsWithUI();
    }

    /**
     * Runs when the visible panel's task, entity or dynamic page differs from the current
     * Settings, or when there are none yet. Entity comparison treats null specially: a null
     * current entity counts as changed only if the panel selects a non-null entity.
     */
    void newContext() {
        // If there are no settings yet, or the task, entity or
        // dynamic page selected in the visible panel differ from
        // the current settings, then ask for new settings.
        if (settings() == null || 
            !settings().task.equals( visibleManipulationPanel().selectedTask()) ||
            (settings().entity == null ? visibleManipulationPanel().selectedEntity() != null
            : !settings().entity.equals( visibleManipulationPanel().selectedEntity()))
                || !settings().dynamicPage.equals( visibleManipulationPanel().selectedDynamicPage())) {
            // Unsent edits for the old context are pushed before switching, so they are not lost
            // when the new Settings replace them.
            if (settings() != null && this.clientSideDirty().theBoolean()) {
                this.fillSettingsWithUI();
                sendSettings(settings());
            }
            Settings newSettings = new Settings();
            newSettings.task = visibleManipulationPanel().selectedTask();
            // A task that neither covers all tasks nor needs an entity is asked for with entity
            // "*all*". For example, such a task with entity "Foo" selected in the panel is still
            // requested with "*all*".
            if (!newSettings.forAllTasks() && !newSettings.requiresEntity()) {
                newSettings.entity = "*all*";
            } else {
                newSettings.entity = visibleManipulationPanel().selectedEntity();
            }
            newSettings.dynamicPage = visibleManipulationPanel().selectedDynamicPage();
            askForSettings(newSettings);
        }
    }
    
    /**
     * Any error reported by the connection is treated as the server going away: the interface is
     * dropped and the "Server Down" card is shown.
     */
    public void signalError(String localizedString) {
        System.out.println("Error: " + localizedString);
        disableServerInterface();
    }

    /**
     * Resets the wait cursor before opening the dialog, because a failed request may have left it
     * set.
     */
    void showError(String error) {
        showStatus(error);
        _assistantFrame.setCursor(Cursor.getDefaultCursor());
        AlertDialog alertDialog = new AlertDialog(_assistantFrame, error);
        alertDialog.show();
    }

    /**
     * Every branch returns null, so sendPacketAndProcessResponse never throws its exception for
     * these actions. An "error" answer that carries Settings applies them before the dialog
     * appears, and unknown actions are ignored.
     */
    public AssistantPacket responseTo(AssistantPacket packet) {
        if ("ok".equals(packet.action)) {
            return null;
        } else if ("showAssistant".equals(packet.action)) {
            showStatus("Showing WebAssistant window...");
            this.frame().show();
            return null;
        } else if ("newSettings".equals(packet.action)) {
            newSettings(packet.settings);
            return null;
        } else if ("error".equals(packet.action)) {
            if (packet.settings != null) {
                newSettings(packet.settings);
            }
            showError(packet.error != null ? packet.error : "Unknown error");
            return null;
        }
        return null;
    }

    /**
     * Blocking request. On failure the dialog has already been shown and the previous
     * configuration, possibly null, is kept.
     */
    void askForClientConfiguration() {
        showStatus("Getting configuration information");
        AssistantPacket packet = new AssistantPacket();
        packet.action = "getClientConfiguration";
        AssistantPacket response = sendPacketAndWaitForResponse(packet, "Could not get Settings:");
        if (response == null) return;
        _clientConfiguration = (Hashtable)response.clientConfiguration;
    }

    /**
     * A null argument asks for whatever Settings are current on the server. The reply is handled
     * synchronously through responseTo, so any newSettings answer is applied before the cursor is
     * reset here.
     */
    void askForSettings(Settings newSettings) {
        if (_assistantFrame != null) {
            _assistantFrame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));            
        }
        if (newSettings == null) {
            showStatus("Asking server for current settings");
        } else {        
            showStatus("Asking server for settings :" + newSettings.toShortString());
        }
        AssistantPacket packet = new AssistantPacket();
        packet.action = "getSettings";
        packet.settings = newSettings;
        this.sendPacketAndProcessResponse(packet, "Could not get Settings:");
        if (_assistantFrame != null) {
            _assistantFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

    // Ask server for current settings. The server will send
    // back a "newSettings" message with the settings current
    // to the server
    void askForCurrentSettings() {
        askForSettings(null);
    }

    /**
     * One-way send with no reply processed; sendPacket stamps the session id again anyway.
     */
    void sendSettings(Settings settings) {
        showStatus("Sending new settings to server :" + settings.toShortString());
        AssistantPacket packet = new AssistantPacket();
        packet.action = "newSettings";
        packet.settings = settings;
        packet.sessionID = this.sessionId();
        this.sendPacket(packet, "Could not send new settings to server:");
    }

    /**
     * Unsent edits are pushed before "saveSettings" so the save includes them. Both dirty flags
     * are cleared only when the server answered and not with "error". The browser refresh happens
     * only when edits were pushed in this call.
     */
    void saveSettings() {
        _assistantFrame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
        boolean sendRefresh = false;
        if (this.clientSideDirty().theBoolean()) {
            this.fillSettingsWithUI();
            sendSettings(settings());
            sendRefresh = true;
        }
        showStatus("Saving settings..");
        AssistantPacket packet = new AssistantPacket();
        packet.action = "saveSettings";
        if (this.sendPacketAndProcessResponse(packet, "Could not save settings:")) {
            _clientSideDirty.newBoolean(false);
            _serverSideDirty.newBoolean(false);        
        }
        if (sendRefresh) {
            this.sendRefresh();
        }
        _assistantFrame.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Sends the current Settings with the revert request; a "newSettings" answer is applied
     * through responseTo and repaints the panels.
     */
    void revertSettings() {
        _assistantFrame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
        showStatus("Reverting settings..");
        AssistantPacket packet = new AssistantPacket();
        packet.action = "revertSettings";
        packet.settings = settings();
        this.sendPacketAndProcessResponse(packet, "Could not revert settings:");
        _assistantFrame.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Changes the current Settings object in place; on the Entities tab it widens the request to
     * all tasks and all entities before sending. The settings are then reloaded, and the client
     * flag is set so Update becomes enabled.
     */
    void removeCustomSettings() {
        showStatus("Removing custom settings..");
        AssistantPacket packet = new AssistantPacket();
        packet.action = "removeCustomSettings";
        
        packet.settings = settings();
        if (_manipulationPanel.visibleComponent() == _applicationManipulationPanel) {
            packet.settings.task = "*all*";
            packet.settings.entity = "*all*";
        }        
        this.sendPacketAndProcessResponse(packet, "Could not remove custom settings:");
        askForSettings(_settings);
        _clientSideDirty.newBoolean(true);
    }

    /**
     * One packet shared by every instance; sendPacket overwrites its session id on each send under
     * the instance lock.
     */
    private static AssistantPacket _refreshPacket = new AssistantPacket();

    static {
        _refreshPacket.action = "refresh";
    }

    /**
     * Takes effect on the next tryNewSettingsNoRefresh with unsent edits, which then asks the
     * server for the Settings instead of marking the flags itself.
     */
    public void forceSettingsRefresh() {
        _haveToRefreshSettings = true;
    }

    /**
     * Only for Settings flagged areCurrentSettings: the flag is set before sending, so the update
     * that follows the refresh is dropped by newSettings.
     */
    void sendRefresh() {
        // Set _ignoreNextUpdate so the settings update that
        // follows the refresh is ignored
        if (settings().areCurrentSettings) {
            _ignoreNextUpdate = true;
            sendPacket(_refreshPacket, "Could not refresh browser:");
        }
    }

    /**
     * Needs settings().pageConfiguration to be non-null, because the status text reads its
     * component name. UI state is copied into the settings before the request is sent.
     */
    void generateCurrentPage(boolean generateTemplate) {
        _assistantFrame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
        this.fillSettingsWithUI();
        AssistantPacket packet = new AssistantPacket();
        packet.action = generateTemplate ? "generateDynamicTemplate" : "generate";
        packet.settings = settings();
        showStatus("Generating page " + packet.settings.pageConfiguration.componentName());
        this.sendPacketAndProcessResponse(packet, "Could not generate page:");
        _assistantFrame.setCursor(Cursor.getDefaultCursor());
        // The action was assigned from this same literal, so this test holds exactly when a
        // template was requested, and then the client configuration is fetched again.
        if (packet.action == "generateDynamicTemplate") {
            this.askForClientConfiguration();
        }
        // Clearing the generating flag lets page-name changes trigger newContext again through
        // _requiresNewContext.
        if (generateTemplate) {
            _pageSelectionPanel._pageSelectionRhsPanel()._setIsGeneratingTemplate(false);
        }
    }

    // 
    // Sending and receiving packets
    //    
    synchronized void sendPacket(AssistantPacket packet, String errorMessageWrapper) {
        try {
            packet.sessionID = this.sessionId();
            if (_serverInterface != null) {
                _serverInterface.sendPacket(packet);
            } else {                
                this.showError("Internar Error: lost connection to the server. Please open a new WebAssistant!");
            }        
        } catch (IOException ioe) {
            this.showError(errorMessageWrapper + ioe);
        }        
    }

    /**
     * Returns true when the server answered with anything but an error.
     */
    public boolean sendPacketAndProcessResponse(AssistantPacket packet,
                                             String errorMessageWrapper) {
        AssistantPacket answer = sendPacketAndWaitForResponse(packet, errorMessageWrapper);
        AssistantPacket response = (answer != null) ? responseTo(answer) : null;
        if (response != null) {
            throw new IllegalArgumentException("Can not send response: " + response);
        }
        return answer != null && !"error".equals(answer.action);
    }

    /**
     * Returns null when an IOException occurs or the connection is lost, after the error dialog is
     * shown.
     */
    public AssistantPacket sendPacketAndWaitForResponse(AssistantPacket packet,
                                                        String errorMessageWrapper) {
        AssistantPacket answer = null;
        try {
            packet.sessionID = this.sessionId();
            if (_serverInterface == null) throw new IOException("lost connection to the server");
            answer = _serverInterface.sendPacketAndWaitForResponse(packet);
        } catch (IOException ioe) {
            this.showError(errorMessageWrapper + ioe);
        }
        return answer;
    }

    /**
     * Returns at once; the callback later receives the answer, and send failures show the same
     * error dialog as the other senders.
     */
    public void sendPacketAndRegisterCallback(AssistantPacket packet,
                                              AssistantPacket.ReceptionCallback callback,
                                              String errorMessageWrapper) {
        try {
            packet.sessionID = this.sessionId();
            if (_serverInterface == null) throw new IOException("lost connection to the server");
            _serverInterface.sendPacketAndRegisterCallback(packet, callback);
        } catch (IOException ioe) {
            this.showError(errorMessageWrapper + ioe);
        }
    }

    /**
     * Status text goes to the page applet's status line instead of this applet's own; null text is
     * ignored.
     */
    public void showStatus(String localizedString) {
        if (localizedString != null && _pageApplet != null) {
            _pageApplet.showStatus(localizedString);
        }
    }

    void viewProperties() {
        showManipulationPanel(propertyManipulationKey);
    }

    void viewPages() {
        showManipulationPanel(pageManipulationKey);
    }

    void viewApplication() {
        showManipulationPanel(applicationManipulationKey);
    }

    /**
     * Mode constants for _mode; switchMode toggles between them.
     */
    private final static int NOVICE  = 0;
    private final static int EXPERT  = 1;
    private int              _mode   = NOVICE;

    void switchMode() {
        if (_mode == NOVICE) {
            expertMode();
        } else {
            noviceMode();
        }
    }

    /**
     * Also enables the Generation tab. The frame is packed so it resizes to the panels' expert
     * layout; the null test covers calls made before init creates the frame.
     */
    void expertMode() {
        _mode = EXPERT;
        _switchModeButton.setLabel("Standard Mode");
        _propertyManipulationPanel.expertMode();
        _pageManipulationPanel.expertMode();
        _pageSelectionPanel.expertMode();
        _manipulationPanel.enableComponentNamed(pageSelectionKey);
        if (_assistantFrame != null) {
            _assistantFrame.pack();
        }

    }

    /**
     * Disables the Generation tab again. This runs at the end of initApplet, so the pack is
     * skipped while no frame exists yet.
     */
    void noviceMode() {
        _mode = NOVICE;
        _switchModeButton.setLabel("  Expert Mode  ");
        _propertyManipulationPanel.noviceMode();
        _pageManipulationPanel.noviceMode();
        _manipulationPanel.disableComponentNamed(pageSelectionKey);
        if (_assistantFrame != null) {
            _assistantFrame.pack();
        }

    }

    /**
     * The name is stored first in every case. For example, going from "A" to "B" with checkContext
     * true, while no template is being generated, calls newContext; a first name after null or ""
     * never does.
     */
    public void setCurrentPageName(String currentPageName, boolean checkContext) {
        String previousName = _currentPageName;
        _doSetCurrentPageName(currentPageName);
        if (_requiresNewContext(checkContext, previousName, currentPageName)) {
            newContext();
        }
    }

    //
    // Internal Methods
    //
    
    void _doSetCurrentPageName(String currentPageName) {
        _currentPageName = currentPageName;
    }
    
    boolean _requiresNewContext(boolean checkContext, String previousName, String currentName) {
        return (checkContext && _nameHasChanged(previousName, currentName) && !_isGeneratingTemplate());
    }
    
    /**
     * An empty or null previous name counts as unchanged, so the first page to load does not
     * trigger a context switch.
     */
    boolean _nameHasChanged(String previousName, String currentName) {
        return (previousName != null && previousName.length() > 0 &&
                !previousName.equals(currentName));
    }
    
    boolean _isGeneratingTemplate() {
        return _pageSelectionPanel._pageSelectionRhsPanel()._isGeneratingTemplate();
    }

    // 
    // Get the Editors for the current page
    //
    public Vector editorNamesSupportedByCurrentPage() {
        Vector editors = null;
        if (_currentPageName != null) {
            Hashtable items = (Hashtable)_clientConfiguration.get(componentsKey);
            if (items == null) {
                throw new NullPointerException("Could not find client configuration information: empty components");
            }
            Hashtable pageConfig = (Hashtable)items.get(_currentPageName);
            if (pageConfig != null) {
                editors = (Vector)pageConfig.get("supports");
            }
        }
        return editors;
    }

    //
    // Get the editor names for a component
    //
    public Vector componentEditorClassesForComponentNamed(String componentName) {
        Vector editors = null;

        Hashtable items = (Hashtable)_clientConfiguration.get(componentsKey);

        if (items == null) {
            throw new NullPointerException("Could not find client configuration information: empty components");
        }
        Hashtable componentConfig = (Hashtable)items.get(componentName);

        if (componentConfig != null) {
            editors = (Vector)componentConfig.get("editors");
        }

        if (editors != null) {

            // copy so the configuration's vector is not modified
            editors = (Vector) editors.clone();
        }
        // For components that are not pages, add the editors
        // supported by the current page.
        if (componentConfig != null &&
            (componentConfig.get("page") == null || !componentConfig.get("page").equals("yes"))) {
            Vector pageEditors = this.editorNamesSupportedByCurrentPage();
            if (pageEditors != null) {
                Enumeration pageEditorsEnum = pageEditors.elements();
                while (pageEditorsEnum.hasMoreElements()) {
                    if (editors == null) {
                        editors = new Vector();
                    }
                    editors.addElement(pageEditorsEnum.nextElement());

                }
            }
        }
        return editors;
    }

    /**
     * Throws if the configuration has no components table; an unknown component or a missing entry
     * falls back to a fixed text.
     */
    public String inspectionInformationForComponentNamed(String componentName) {
        String result = null;

        Hashtable items = (Hashtable)_clientConfiguration.get(componentsKey);
        Hashtable componentConfig = (Hashtable)items.get(componentName);

        if (componentConfig != null) {
            result = (String)componentConfig.get("inspectionInformation");
        }
        if (result == null) {
            result = "No information available";
        }
        return result;
    }

    /**
     * The editor's "class" entry is instantiated by reflection and then initialized with its
     * configuration table. Any failure, including a missing class or a wrong type, is printed and
     * gives null.
     */
    public ComponentConfigurationPanel configurationPanelWithEditor(String editorName) {
        ComponentConfigurationPanel result = null;
        Hashtable editors = (Hashtable)_clientConfiguration.get(editorsKey);
        Hashtable editorData = (Hashtable)editors.get(editorName);
        if (editorData != null) {
            String editorClassName = (String)editorData.get("class");
            try {
                result = (ComponentConfigurationPanel)Class.forName(editorClassName).newInstance();
                result.initialize(this, editorData, editorName);
            } catch (Throwable t) {
                System.err.println(t.toString());
            }
        } else {
            System.err.println("Could not find editor named: " + editorName);
        }
        return result;
    }

    /**
     * Each String editor name adds its panel to one composite; entries of other types are reported
     * and skipped, and editors that fail to load are left out. A component with no editor list at
     * all gets a NoComponentConfiguration, while an empty list still gives an empty composite.
     */
    public ComponentConfigurationPanel configurationPanelForComponentConfiguration(String componentName) {
        ComponentConfigurationPanel result = null;
        Vector editorNames = this.componentEditorClassesForComponentNamed(componentName);

        if (editorNames != null) {
            result = new CompositeComponentConfigurationPanel();
            // initialize the composite panel here
            result.initialize(this, null, null);

            Enumeration elements = editorNames.elements();
            Object currentObject = null;
            ComponentConfigurationPanel editorPanel = null;

            while (elements.hasMoreElements()) {
                currentObject = elements.nextElement();
                editorPanel = null;
                if (currentObject instanceof String) {
                    // we have an editor
                    editorPanel = this.configurationPanelWithEditor((String)currentObject);
                } else {
                    System.err.println("Found unexpected type (" + currentObject.getClass().getName()
                                       + ") when configuring component configuration panel (data="
                                       + currentObject + ")");
                }
                if (editorPanel != null) {
                    ((CompositeComponentConfigurationPanel)result).addConfigurationPanel(editorPanel);
                }
            }
        }
        if (result == null) {
            result = new NoComponentConfiguration(componentName, "not configurable");
        }
        return result;
    }

    /**
     * Cases: a null name or a configuration without a components table gives false; a page without
     * an entry, or whose entry is anything but "no", gives true.
     */
    public boolean pageSupportsPropertyConfiguration(String pageName) {
        // Pages are supported unless their configuration says "no"
        if (pageName == null) {
            return false;
        }
        Hashtable items = (Hashtable)_clientConfiguration.get(componentsKey);
        if (items != null) {
            Hashtable pageConfig = (Hashtable)items.get(pageName);
            if (pageConfig != null) {
                String supported = (String)pageConfig.get("supportsPropertyConfiguration");
                if (supported != null && supported.equals("no")) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when nothing has to be fetched. Otherwise it sends an asynchronous
     * "getProperty" request and returns false, leaving the callback to deliver the result.
     */
    public boolean completeProperty(Property property, AssistantPacket.ReceptionCallback cb) {
        boolean result = false;

        if (property == null || property.isComplete()) {
            result = true; // in fact it was already 'completed'
        } else {
            AssistantPacket packet = new AssistantPacket();
            packet.action = "getProperty";
            packet.settings = this.settings();
            packet.property = property;
            this.sendPacketAndRegisterCallback(packet, cb, "Could not get information for property:");
        }
        return result;
    }

    /**
     * Blocking. Returns null when the property has no children or the request fails.
     */
    public Vector childrenForProperty(Property property) {
        if (property == null || !property.hasChildren()) {
            return null;
        } else {
            AssistantPacket packet = new AssistantPacket();
            packet.action = "getChildrenForPropertyAction";
            packet.settings = this.settings();
            packet.property = property;
            AssistantPacket response = sendPacketAndWaitForResponse(packet,
                                                                    "Could not get children for property:");
            return (response != null) ? response.propertyChildren : null;
        }
    }
}

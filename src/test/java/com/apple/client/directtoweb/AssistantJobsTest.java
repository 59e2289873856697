/*
 * Runs each assistant job end to end. Every test starts a fresh AssistantServer on two ports
 * picked once for the class and opens AssistantPageApplet (and sometimes RemoteControl) in an
 * AppletHost. It then works the AWT widgets on the event thread and checks both the assistant's
 * settings and what the server returns over a separate getSettings connection. Helpers locate
 * components by type and predicate, press them by dispatching events, and poll with a timeout
 * because server replies arrive asynchronously. Teardown closes the hosts, stops the server and
 * disposes every window so the next test starts with none.
 */
package com.apple.client.directtoweb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.client.directtoweb.common.Action;
import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.common.PageConfiguration;
import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ColumnBrowser;
import com.apple.client.directtoweb.utils.ImageButton;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.OkCancelDialog;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.AppletHost;
import standin.AssistantServer;

/**
 * Each job of the assistant, through the applets as the page joins them, against the stand-in server
 * (started afresh on the same two free ports for every test).
 */
class AssistantJobsTest {
    /**
     * Picked once in freePorts and reused by every test's server and applets.
     */
    static int assistantPort, applicationPort;
    AssistantServer server;
    AppletHost page, remote;
    /**
     * Taken from AssistantApplet.instance once the page applet has started.
     */
    AssistantApplet assistant;

    @BeforeAll
    static void freePorts() throws Exception {
        // Binding to port 0 lets the system choose free ports; both sockets close at the end of
        // the try so the server can bind those ports.
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            assistantPort = a.getLocalPort();
            applicationPort = b.getLocalPort();
        }
        com.apple.client.directtoweb.utils.Services.newResourceManager(null); // the first page applet makes the one on these ports
    }

    @BeforeEach
    void startServer() throws Exception {
        // A new server per test, built from AssistantServer.DefaultDataFile.
        server = new AssistantServer(assistantPort, applicationPort, AssistantServer.DefaultDataFile);
    }

    @AfterEach
    void stopAll() throws Exception {
        // Either host stays null in tests that never open it; JUnit's default per-test instance
        // starts each test with null fields.
        if (page != null) page.close();
        if (remote != null) remote.close();
        server.stop();
        // Disposing runs on the event thread and waits, so no dialog or alert left by this test
        // can be matched by dialog() or window searches in the next.
        EventQueue.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void pageAppletOpensTheAssistantWithTheServersSettings() throws Exception {
        openAssistant();
        assertEquals("List Page for Movie", assistant.settings().toShortString());
        assertTrue(assistant.frame().isShowing());
        // The Movie list page starts with these four visible properties, in this order.
        assertEquals(Arrays.asList("title", "category", "dateReleased", "revenue"), names(properties()._visibleProperties.items()));
        assertEquals("ListPage", assistant.settings().pageConfiguration.componentName());
    }

    @Test
    void updateSendsTheEditsAndARefreshReachesRemoteControl() throws Exception {
        remote = host("RemoteControl");
        openAssistant();
        hide("title");
        press(button(assistant, "Update"));
        // Each shownDocuments entry is the URL, a space, then the target: _self for RemoteControl
        // and MainFrame for the page applet.
        String url = "http://localhost:" + applicationPort + "/page?task=list&entity=Movie";
        waitFor(() -> remote.shownDocuments().contains(url + " _self"), "RemoteControl shows the page");
        waitFor(() -> page.shownDocuments().contains(url + " MainFrame"), "the page applet shows the page");
        Settings onServer = serverSettings();
        assertEquals(Arrays.asList("category", "dateReleased", "revenue"), visible(onServer));
        // The server has the edit but marks it as not yet saved.
        assertTrue(onServer.serverDirty);
    }

    @Test
    void saveThenRevertKeepsTheSavedStateAndRevertAloneDropsUnsavedEdits() throws Exception {
        openAssistant();
        hide("title");
        update();
        press(button(assistant, "Save"));
        // Right after Save nothing is unsaved, so Revert is disabled.
        assertFalse(button(assistant, "Revert").isEnabled());
        hide("category");
        update();
        // Revert drops only the unsaved hiding of category and returns to the saved state without
        // title.
        press(button(assistant, "Revert"));
        waitFor(() -> names(properties()._visibleProperties.items()).equals(Arrays.asList("category", "dateReleased", "revenue")), "the saved properties");
        assertEquals(Arrays.asList("category", "dateReleased", "revenue"), visible(serverSettings()));
        assertFalse(serverSettings().serverDirty);
    }

    @Test
    void useDefaultsDropsTheCustomSettings() throws Exception {
        openAssistant();
        hide("title");
        update();
        press(button(assistant, "Use Defaults"));
        waitFor(() -> properties()._visibleProperties.items().size() == 4, "the default properties");
        // The server shows all four properties again with no further Update, yet Update stays
        // enabled.
        assertTrue(button(assistant, "Update").isEnabled());
        assertEquals(Arrays.asList("title", "category", "dateReleased", "revenue"), visible(serverSettings()));
    }

    @Test
    void movingEntitiesBetweenTheListsReachesTheServer() throws Exception {
        openAssistant();
        // Switches the assistant to the entity lists; this runs on the event thread because it
        // changes AWT components.
        EventQueue.invokeAndWait(() -> assistant.viewApplication());
        ApplicationManipulationPanel entities = find(assistant, ApplicationManipulationPanel.class, p -> true);
        // At the start Talent is the only hidden entity.
        assertEquals(Arrays.asList("Talent"), entities._hiddenEntities.items());
        EventQueue.invokeAndWait(() -> entities._hiddenEntities.selectObject("Talent"));
        press(entities._showButton);
        EventQueue.invokeAndWait(() -> entities._readOnlyEntities.selectObject("Studio"));
        press(entities._authorizeWriteButton);
        // Showing Talent puts it among the read-only entities, and authorizing writes for Studio
        // takes Studio out, leaving only Talent.
        assertEquals(Arrays.asList("Talent"), entities._readOnlyEntities.items());
        update();
        Settings onServer = serverSettings();
        assertEquals(Arrays.asList("Movie", "Studio", "Talent"), onServer.visibleEntityNames());
        assertEquals(Arrays.asList("Talent"), onServer.readOnlyEntityNames());
    }

    @Test
    void showingAKeyPathAndHidingAProperty() throws Exception {
        openAssistant();
        PropertiesPanel panel = properties();
        ColumnBrowser picker = panel._propertyPicker;
        Property studio = assistant.settings().propertyForName("studio");
        // Column 0 holds the settings' properties; choosing the studio relationship fills column 1
        // with its key paths, the first of which is studio.name.
        EventQueue.invokeAndWait(() -> picker.selectObjectInColumn(studio, 0));
        Property name = (Property) picker.childrenForNode(studio).elementAt(0);
        assertEquals("studio.name", name.propertyName());
        EventQueue.invokeAndWait(() -> picker.selectObjectInColumn(name, 1));
        press(panel._showButton);
        EventQueue.invokeAndWait(() -> panel._visibleProperties.selectObject(name));
        // The shown property gets its component configuration only after the server completes it,
        // so the test polls before reading it.
        waitFor(name::isComplete, "the server completes the shown property");
        assertEquals("DisplayString", name.componentConfiguration().componentName());
        hide("title");
        update();
        // The shown key path is added after the remaining visible properties.
        assertEquals(Arrays.asList("category", "dateReleased", "revenue", "studio.name"), visible(serverSettings()));
    }

    @Test
    void aNewActionAndTheTitleOnThePageTabReachTheServer() throws Exception {
        openAssistant();
        EventQueue.invokeAndWait(() -> assistant.viewPages());
        // The "new.." button opens a modal EditActionDialog, which stays open while its fields are
        // filled.
        OkCancelDialog edit = openDialog(button(find(assistant, ActionsConfigurationPanel.class, p -> true), "new.."), EditActionDialog.class);
        type(find(edit, TextField.class, f -> true), "Studios");
        choose(find(find(edit, TasksPanel.class, p -> true), Choice.class, c -> true), "query");
        assertTrue(button(assistant, "Update").isEnabled(), "a choice in the dialog marks the assistant changed");
        choose(find(find(edit, EntitiesPanel.class, p -> true), Choice.class, c -> true), "Studio");
        ok(edit);
        // An Action with the name, task and entity entered in the dialog is what both the actions
        // list and the server are expected to hold.
        Action studios = new Action("Studios", "query", "Studio");
        waitFor(() -> find(assistant, ObjectList.class, l -> l.contains(studios)) != null, "the action in the actions list");
        type(find(find(assistant, TextFieldComponentConfigurationPanel.class, p -> true), TextField.class, f -> true), "All films");
        update();
        PageConfiguration onServer = serverSettings().pageConfiguration;
        assertEquals(Arrays.asList(studios), onServer.actions());
        assertEquals("All films", onServer.title());
    }

    @Test
    void addingAndDeletingANamedConfiguration() throws Exception {
        openAssistant();
        // Expert Mode brings up the panels that hold the DynamicPagesPanel and the Generation
        // choice.
        press(button(assistant, "Expert Mode"));
        Container pages = find(find(assistant, PropertyManipulationPanel.class, p -> true), DynamicPagesPanel.class, p -> true);
        // Accepting the new-page dialog as it opens is expected to name the page ListMovie, from
        // the list task and the Movie entity.
        answerDialog(button(pages, "Add.."), NewDynamicPageDialog.class);
        waitFor(() -> "ListMovie".equals(assistant.settings().dynamicPage), "the new page in the assistant");
        update();
        assertEquals(Arrays.asList("ListMovie"), serverSettings()._dynamicPageNames);
        // Confirming Delete removes the page on the server with no Update and returns the
        // assistant to "*all*".
        answerDialog(button(pages, "Delete"), com.apple.client.directtoweb.utils.YorNDialog.class);
        waitFor(() -> "*all*".equals(assistant.settings().dynamicPage), "the assistant back on the list page");
        assertTrue(assistant.settings()._dynamicPageNames.isEmpty());
        assertTrue(serverSettings()._dynamicPageNames.isEmpty());
    }

    @Test
    void generateTemplateAndFreezeComponent() throws Exception {
        openAssistant();
        press(button(assistant, "Expert Mode"));
        EventQueue.invokeAndWait(() -> assistant.showManipulationPanel("Generation"));
        PageSelectionPanel generation = find(assistant, PageSelectionPanel.class, p -> true);
        // Freezing turns the current list page into the static component ListMovie.
        answerDialog(button(generation, "Freeze Component"), FreezeDialog.class);
        waitFor(() -> assistant.settings().componentsInApplicationWrapper().contains("ListMovie"), "the frozen component");
        assertTrue(assistant.settings().pageConfiguration.staticPage());
        assertEquals("ListMovie", assistant.settings().pageConfiguration.componentName());

        choose(find(find(generation, TasksPanel.class, p -> true), Choice.class, c -> true), "query");
        // Switching the task to query also switches the settings to all entities.
        waitFor(() -> assistant.settings().forAllEntities(), "the query page for all entities");
        answerDialog(button(generation, "Generate Template"), FreezeDialog.class);
        waitFor(() -> assistant.settings().pageConfiguration.alternativePagesInFramework().contains("QueryPageTemplate"), "the new template");
        waitFor(() -> assistant.inspectionInformationForComponentNamed("QueryPageTemplate").startsWith("Template"), "the template in the client configuration");
        assertEquals("QueryPageTemplate", assistant.settings().pageConfiguration.componentName());
    }

    @Test
    void anErrorPacketShowsItsMessage() throws Exception {
        // The extra parameter is appended after the default WOKey.entities entry; the test relies
        // on it taking effect so that Actor can be chosen.
        openAssistant("WOKey.entities=(\"*all*\", Movie, Studio, Talent, Actor)");
        press(button(assistant, "Expert Mode"));
        Container when = find(assistant, PropertyManipulationPanel.class, p -> true);
        choose(find(find(when, EntitiesPanel.class, p -> true), Choice.class, c -> true), "Actor");
        String message = "There is no entity named Actor in the model";
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
                && find(w, Label.class, l -> l.getText().trim().equals(message)) != null), "the alert with the server's message");
        // The error leaves the assistant on the settings it had before.
        assertEquals("List Page for Movie", assistant.settings().toShortString());
    }

    @Test
    void reconnectsAfterTheServerRestarts() throws Exception {
        // With reconnect on, the assistant keeps trying after the server goes away.
        openAssistant("WOKey.reconnect=YES");
        Settings before = assistant.settings();
        server.stop();
        waitFor(() -> find(assistant, Label.class, l -> l.getText().equals("Server Down") && l.isShowing()) != null, "Server Down");
        server = new AssistantServer(assistantPort, applicationPort, AssistantServer.DefaultDataFile);
        // The longer 20-second limit covers the reconnect; a different Settings object shows that
        // new settings arrived.
        waitFor(() -> assistant.settings() != before, 20000, "the settings of the restarted server");
        assertEquals("List Page for Movie", assistant.settings().toShortString());
        assertTrue(button(assistant, "Update").isShowing());
    }

    @Test
    void withTheServerGoneRequestsSayItAndTheEditsStayUnsaved() throws Exception {
        openAssistant();
        hide("title");
        server.stop();
        waitFor(() -> find(assistant, Label.class, l -> l.getText().equals("Server Down") && l.isShowing()) != null, "Server Down");
        Property studio = assistant.settings().propertyForName("studio");
        EventQueue.invokeAndWait(() -> properties()._propertyPicker.selectObjectInColumn(studio, 0));
        press(button(assistant, "Save"));
        // The failed save leaves the edits unsaved, so Save stays enabled.
        assertTrue(button(assistant, "Save").isEnabled(), "the edits still unsaved");
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
                && find(w, Label.class, l -> l.getText().trim().equals("Could not save settings:java.io.IOException: lost connection to the server")) != null), "the alert");
        // Waits until no AssistantClient thread is left, so none survives into the next test.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof AssistantClient), "the clients' threads to end");
    }

    // The page's applets and the user's hands

    AppletHost host(String applet, String... more) throws Exception {
        // Parameters every applet gets: both ports, a session, resource and page paths, and the
        // entity, task and page lists; any extra ones are appended after these.
        Vector parameters = new Vector(Arrays.asList("WOKey.assistantPort=" + assistantPort, "WOKey.applicationPort=" + applicationPort,
                "WOKey.sessionID=S1", "WOKey.resourcePathURL=/images/", "WOKey.currentUrl=/page",
                "WOKey.entities=(\"*all*\", Movie, Studio, Talent)", "WOKey.tasks=(\"*all*\", query, list, inspect, edit, select)",
                "WOKey.dynamicPages=()"));
        parameters.addAll(Arrays.asList(more));
        // The applet name is prefixed with this package to form the class name.
        AppletHost host = new AppletHost("com.apple.client.directtoweb." + applet, (String[]) parameters.toArray(new String[0]));
        host.start();
        return host;
    }

    void openAssistant(String... more) throws Exception {
        page = host("AssistantPageApplet", more);
        // The page applet makes the assistant reachable only through the static instance.
        assistant = AssistantApplet.instance;
    }

    PropertiesPanel properties() {
        return find(assistant, PropertiesPanel.class, p -> true);
    }

    void hide(String propertyName) throws Exception {
        PropertiesPanel panel = properties();
        // Selects the Property object the settings hold under that name, on the event thread.
        EventQueue.invokeAndWait(() -> panel._visibleProperties.selectObject(assistant.settings().propertyForName(propertyName)));
        press(panel._hideButton);
    }

    /** Update, then wait until the assistant has let the settings echoed for its refresh go by. */
    void update() throws Exception {
        press(button(assistant, "Update"));
        // The private flag is read by reflection; polling goes on until it is false, and a failed
        // read counts as not yet.
        Field ignore = AssistantApplet.class.getDeclaredField("_ignoreNextUpdate");
        ignore.setAccessible(true);
        waitFor(() -> { try { return !ignore.getBoolean(assistant); } catch (IllegalAccessException e) { return false; } }, "the refresh echo");
    }

    static void press(Component c) throws Exception {
        // Checked first so that pressing a disabled component fails the test instead of doing
        // nothing.
        assertTrue(c.isEnabled(), "enabled");
        EventQueue.invokeAndWait(() -> {
            // An ImageButton reacts to a mouse press and release; anything else is treated as a
            // Button and gets an action event whose command is its label.
            if (c instanceof ImageButton) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1));
            } else {
                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button) c).getLabel()));
            }
        });
    }

    /** The button opens a modal dialog, answered with OK. */
    static void answerDialog(Button button, Class dialogClass) throws Exception {
        ok(openDialog(button, dialogClass));
    }

    static OkCancelDialog openDialog(Button button, Class dialogClass) throws Exception {
        assertTrue(button.isEnabled(), "enabled");
        // Uses invokeLater because a modal dialog blocks the dispatching call until it closes, so
        // invokeAndWait would hang here.
        EventQueue.invokeLater(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
        waitFor(() -> dialog(dialogClass) != null, dialogClass.getSimpleName());
        return dialog(dialogClass);
    }

    static void ok(OkCancelDialog dialog) throws Exception {
        // Also queued without waiting, since okClicked runs from inside the modal dialog's event
        // loop.
        EventQueue.invokeLater(dialog::okClicked);
        waitFor(() -> !dialog.isShowing(), "the dialog closed");
    }

    static OkCancelDialog dialog(Class dialogClass) {
        // The first showing window of that class, or null when none is showing.
        return (OkCancelDialog) Arrays.stream(Window.getWindows()).filter(w -> dialogClass.isInstance(w) && w.isShowing()).findFirst().orElse(null);
    }

    static void type(TextField field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> {
            field.setText(text);
            // Dispatching the event makes the field's text listeners see the new text as typed
            // input.
            field.dispatchEvent(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
        });
    }

    static void choose(Choice choice, String item) throws Exception {
        EventQueue.invokeAndWait(() -> {
            choice.select(item);
            // Choice.select does not fire an item event, so one is dispatched so the listeners
            // react as they would to a user's choice.
            choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
        });
    }

    static Button button(Container root, String label) {
        // Labels are trimmed, so padded labels such as " Save " still match "Save".
        return find(root, Button.class, b -> b.getLabel().trim().equals(label));
    }

    /**
     * Searches depth first and returns the first match, checking each component before its
     * children; a matching container is returned without searching inside it, and null means no
     * match.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition, String what) throws Exception {
        waitFor(condition, 10000, what);
    }

    /**
     * Polls every 20 ms on the calling thread, checking the condition at least once, and fails
     * with the given description once the limit has passed.
     */
    static void waitFor(BooleanSupplier condition, long millis, String what) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    // What the server holds, asked on a connection of its own

    static Settings serverSettings() throws Exception {
        // A connection of its own with packet id 1 sends a single getSettings request and reads
        // one reply; the socket closes when the try ends.
        try (Socket socket = new Socket("localhost", assistantPort)) {
            AssistantPacket request = new AssistantPacket();
            request.packetID = 1;
            request.action = "getSettings";
            request.sendToOutputStream(new DataOutputStream(socket.getOutputStream()), ClientArchivingDelegate.instance);
            return AssistantPacket.readFromInputStream(new DataInputStream(socket.getInputStream()), ClientArchivingDelegate.instance).settings;
        }
    }

    /**
     * Only the visible properties, in the order the settings list them.
     */
    static Vector visible(Settings settings) {
        Vector names = new Vector();
        for (Enumeration e = settings.properties().elements(); e.hasMoreElements();) {
            Property property = (Property) e.nextElement();
            if (property.visibility()) names.addElement(property.propertyName());
        }
        return names;
    }

    /**
     * Property names in the order of the given vector.
     */
    static Vector names(Vector properties) {
        Vector names = new Vector();
        for (Enumeration e = properties.elements(); e.hasMoreElements();) names.addElement(((Property) e.nextElement()).propertyName());
        return names;
    }
}

// Stand-in for the application server's assistant side (outside code: the server the assistant applets
// talk to cannot be had here). It speaks the AssistantPacket protocol on the assistant port with the
// project's archiver and ClientArchivingDelegate, serves the placeholder images and a short page on the
// application port, and computes every answer from the request, its model and its rules, read from a
// property-list data file (assistant-data.plist beside this file).
package standin;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.common.D2WKeyValueArchiver;
import com.apple.client.directtoweb.common.D2WKeyValueArchivingDelegate;
import com.apple.client.directtoweb.common.D2WKeyValueUnarchiver;
import com.apple.client.directtoweb.common.PageConfiguration;
import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.PropertyListParser;
import com.apple.client.directtoweb.common.PropertyListUtilities;
import com.apple.client.directtoweb.common.Settings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AssistantServer {
    public static final String DefaultDataFile = "stubs/standin/assistant-data.plist";
    /** Where the placeholder images are served on the application port (the page's resourcePathURL)... */
    public static final String ResourcePath = "/images/";
    /** ...and where they are on the class path. */
    private static final String ImagesOnClassPath = "/com/apple/client/directtoweb/images/";
    private static final String All = Settings.AllMarker;

    private final Hashtable _data;
    private final D2WKeyValueArchivingDelegate _delegate;
    /** custom (context key -> archived Settings), visibleEntities, readOnlyEntities, dynamicPages (name -> (task, entity)) */
    private Hashtable _rules = new Hashtable();
    private Hashtable _savedRules;
    private boolean _dirty = false;
    /** Generated code is not a rule: Save and Revert leave these alone. */
    private final Vector _components;
    private final Hashtable _templates;
    private final Hashtable _clientConfiguration;
    private final Hashtable _refreshTargets = new Hashtable(); // session -> Vector of Connection
    private final Vector _connections = new Vector();
    private final ServerSocket _serverSocket;
    private final HttpServer _httpServer;

    public AssistantServer(int assistantPort, int applicationPort, String dataFile) throws IOException {
        _data = (Hashtable) new PropertyListParser().propertyListFromString(new String(Files.readAllBytes(Paths.get(dataFile)), "US-ASCII"));
        _delegate = clientArchivingDelegate();
        _components = (Vector) copy(_data.get("componentsInApplicationWrapper"));
        _templates = (Hashtable) copy(_data.get("templates"));
        _clientConfiguration = (Hashtable) copy(_data.get("clientConfiguration"));
        _rules.put("custom", new Hashtable());
        _rules.put("dynamicPages", new Hashtable());
        resetEntities();
        _savedRules = (Hashtable) copy(_rules);
        _serverSocket = new ServerSocket();
        _serverSocket.setReuseAddress(true);
        _serverSocket.bind(new InetSocketAddress(assistantPort));
        _httpServer = HttpServer.create(new InetSocketAddress(applicationPort), 0);
        _httpServer.createContext("/", this::answerHttp);
        _httpServer.start();
        Thread acceptor = new Thread(this::acceptConnections, "AssistantServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: standin.AssistantServer <assistantPort> <applicationPort> [data file]");
            System.exit(2);
        }
        AssistantServer server = new AssistantServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 2 ? args[2] : DefaultDataFile);
        System.out.println("Assistant server on port " + server.assistantPort() + ", application port " + server.applicationPort());
    }

    public int assistantPort() { return _serverSocket.getLocalPort(); }

    public int applicationPort() { return _httpServer.getAddress().getPort(); }

    public void stop() {
        try { _serverSocket.close(); } catch (IOException e) {}
        _httpServer.stop(0);
        for (Enumeration e = ((Vector) _connections.clone()).elements(); e.hasMoreElements();)
            try { ((Connection) e.nextElement())._socket.close(); } catch (IOException ioe) {}
    }

    // The delegate is package-private in the client: the server uses that very object.
    private static D2WKeyValueArchivingDelegate clientArchivingDelegate() {
        try {
            Field instance = Class.forName("com.apple.client.directtoweb.ClientArchivingDelegate").getDeclaredField("instance");
            instance.setAccessible(true);
            return (D2WKeyValueArchivingDelegate) instance.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No ClientArchivingDelegate: " + e);
        }
    }

    private void acceptConnections() {
        try {
            for (;;) new Connection(_serverSocket.accept()).start();
        } catch (IOException e) {
            // closed by stop()
        }
    }

    /** One applet's socket. A connection that never speaks is a page applet. */
    class Connection extends Thread {
        final Socket _socket;
        final DataOutputStream _out;
        String _session;
        boolean _spoken = false;
        Settings _context; // what this connection was last shown

        Connection(Socket socket) throws IOException {
            _socket = socket;
            _out = new DataOutputStream(socket.getOutputStream());
            setDaemon(true);
            _connections.addElement(this);
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(_socket.getInputStream());
                for (;;) {
                    AssistantPacket answer = answer(AssistantPacket.readFromInputStream(in, _delegate), this);
                    if (answer != null) send(answer);
                }
            } catch (IOException e) {
                // the applet went away
            } finally {
                _connections.removeElement(this);
                for (Enumeration e = _refreshTargets.elements(); e.hasMoreElements();)
                    ((Vector) e.nextElement()).removeElement(this);
            }
        }

        synchronized void send(AssistantPacket packet) throws IOException {
            packet.sendToOutputStream(_out, _delegate);
        }
    }

    synchronized AssistantPacket answer(AssistantPacket request, Connection from) {
        if (request.sessionID != null) from._session = request.sessionID;
        from._spoken = true;
        String action = request.action;
        Settings settings = request.settings;
        AssistantPacket answer = new AssistantPacket();
        answer.packetID = request.packetID;
        answer.action = "ok";
        try {
            if ("getClientConfiguration".equals(action)) {
                answer.clientConfiguration = _clientConfiguration;
            } else if ("getSettings".equals(action)) {
                answer.settings = settingsFor(settings != null ? settings : startupContext());
            } else if ("newSettings".equals(action)) {
                takeSettings(settings);
                answer = null;
            } else if ("saveSettings".equals(action)) {
                // The saved rules exist only in memory and are lost when the process ends, unlike
                // a real assistant server, which keeps saved rules across restarts.
                _savedRules = (Hashtable) copy(_rules);
                _dirty = false;
            } else if ("revertSettings".equals(action)) {
                _rules = (Hashtable) copy(_savedRules);
                _dirty = false;
                if (settings == null) settings = from._context != null ? from._context : startupContext();
                if (settings.forADynamicPage() && !dynamicPages().containsKey(settings.dynamicPage)) settings.dynamicPage = All;
                answer.settings = settingsFor(settings);
            } else if ("removeCustomSettings".equals(action)) {
                Settings context = context(settings);
                custom().remove(key(context));
                if (context.forAllTasks() && context.forAllEntities()) resetEntities();
                _dirty = true;
            } else if ("deleteDynamicPage".equals(action)) {
                Settings context = context(settings);
                dynamicPages().remove(context.dynamicPage);
                custom().remove(key(context));
                context.dynamicPage = All;
                _dirty = true;
                answer.settings = settingsFor(context);
            } else if ("generate".equals(action) || "generateDynamicTemplate".equals(action)) {
                generate(settings, "generateDynamicTemplate".equals(action));
                answer.settings = settingsFor(settings);
            } else if ("getProperty".equals(action)) {
                answer.property = completeProperty(context(settings), request.property);
            } else if ("getChildrenForPropertyAction".equals(action)) {
                answer.propertyChildren = children(context(settings).entity, request.property.propertyName());
            } else if ("refreshTarget".equals(action)) {
                if (from._session == null) throw new IllegalArgumentException("A refresh target needs a session");
                refreshTargets(from._session).addElement(from);
                answer = null;
            } else if ("refresh".equals(action)) {
                refresh(from._session);
                answer.settings = settingsFor(startupContext());
            } else {
                throw new IllegalArgumentException("The server cannot answer \"" + action + "\"");
            }
        } catch (RuntimeException e) {
            answer = new AssistantPacket();
            answer.packetID = request.packetID;
            answer.action = "error";
            answer.error = e.getMessage() != null ? e.getMessage() : e.toString();
            try {
                answer.settings = settingsFor(from._context);
            } catch (RuntimeException stale) {
                answer.settings = settingsFor(startupContext());
            }
        }
        if (answer != null && answer.settings != null) {
            if (!"error".equals(answer.action)) answer.action = "newSettings";
            if (!"refresh".equals(action)) from._context = context(answer.settings);
        }
        System.out.println("[" + from._session + "] " + action + describe(settings) + " -> "
                + (answer == null ? "no answer" : answer.action + describe(answer.settings) + (answer.error != null ? ": " + answer.error : "")));
        return answer;
    }

    private static String describe(Settings settings) {
        if (settings == null) return "";
        Vector shown = new Vector();
        for (Enumeration e = settings.properties() != null ? settings.properties().elements() : shown.elements(); e.hasMoreElements();) {
            Property property = (Property) e.nextElement();
            if (property.visibility()) shown.addElement(property.propertyName());
        }
        return " (" + settings.toShortString() + ", shows " + shown + ", page " + (settings.pageConfiguration != null ? settings.pageConfiguration.componentName() : null)
                + (settings.pageConfiguration != null && settings.pageConfiguration.staticPage() ? " (frozen)" : "")
                + ", components " + settings.componentsInApplicationWrapper() + ", entities " + settings.visibleEntityNames() + " read-only " + settings.readOnlyEntityNames() + ", dynamic pages " + settings._dynamicPageNames
                + (settings.serverDirty ? ", unsaved" : "") + ")";
    }

    // Rules

    private Hashtable custom() { return (Hashtable) _rules.get("custom"); }

    private Hashtable dynamicPages() { return (Hashtable) _rules.get("dynamicPages"); }

    private Vector rule(String name) { return (Vector) _rules.get(name); }

    private void resetEntities() {
        _rules.put("visibleEntities", copy(_data.get("visibleEntities")));
        _rules.put("readOnlyEntities", copy(_data.get("readOnlyEntities")));
    }

    /** The customized settings of a context, or null when it uses the defaults. */
    private Settings customSettings(Settings context) {
        String archived = (String) custom().get(key(context));
        return archived == null ? null : (Settings) new D2WKeyValueUnarchiver(archived, _delegate).decodeObject();
    }

    private static String key(Settings context) {
        return context.forADynamicPage() ? "page " + context.dynamicPage : context.task + " " + context.entity;
    }

    private Settings startupContext() {
        Settings context = new Settings();
        context.task = (String) _data.get("startupTask");
        context.entity = (String) _data.get("startupEntity");
        return context;
    }

    /** Task, entity and dynamic page of a request, checked against the model and the rules. */
    private Settings context(Settings request) {
        if (request == null) throw new IllegalArgumentException("The request has no settings");
        Settings context = new Settings();
        if (request.forADynamicPage()) {
            Vector page = (Vector) dynamicPages().get(request.dynamicPage);
            if (page == null) throw new IllegalArgumentException("There is no dynamic page named " + request.dynamicPage);
            context.task = (String) page.elementAt(0);
            context.entity = (String) page.elementAt(1);
            context.dynamicPage = request.dynamicPage;
        } else {
            context.task = request.task;
            context.entity = request.entity != null ? request.entity : All;
            context.dynamicPage = All;
            if (!context.forAllTasks() && !((Vector) _data.get("tasks")).contains(context.task))
                throw new IllegalArgumentException("There is no task named " + context.task);
            if (!context.forAllEntities() && entity(context.entity) == null)
                throw new IllegalArgumentException("There is no entity named " + context.entity + " in the model");
        }
        return context;
    }

    /** newSettings: the settings become the context's unsaved rules. */
    private void takeSettings(Settings settings) {
        if (settings != null && settings.forADynamicPage() && !dynamicPages().containsKey(settings.dynamicPage)) {
            Settings request = new Settings();
            request.task = settings.task;
            request.entity = settings.entity;
            Settings context = context(request);
            if (context.forAllTasks() || context.forAllEntities())
                throw new IllegalArgumentException("A dynamic page needs a task and an entity");
            Vector page = new Vector();
            page.addElement(context.task);
            page.addElement(context.entity);
            dynamicPages().put(settings.dynamicPage, page);
        }
        Settings context = context(settings);
        if (settings.dirtyReadOnlyEntities) {
            _rules.put("visibleEntities", settings.visibleEntityNames());
            _rules.put("readOnlyEntities", settings.readOnlyEntityNames());
        }
        // A property the assistant never completed keeps the configuration it had.
        Settings old = customSettings(context);
        for (Enumeration e = settings.properties().elements(); e.hasMoreElements();) {
            Property property = (Property) e.nextElement();
            Property before = old != null ? old.propertyForName(property.propertyName()) : null;
            if (property.componentConfiguration() == null && before != null) {
                property.setComponentConfiguration(before.componentConfiguration());
                property.setAlternativeComponentsInFramework(before.alternativeComponentsInFramework());
            }
        }
        D2WKeyValueArchiver archiver = new D2WKeyValueArchiver(_delegate);
        archiver.encodeObject(settings);
        custom().put(key(context), archiver.persistentString());
        _dirty = true;
    }

    /** The settings of a context: its rules where customized, the model's defaults elsewhere. */
    private Settings settingsFor(Settings request) {
        Settings context = context(request);
        Settings custom = customSettings(context);
        Settings settings = new Settings();
        settings.task = context.task;
        settings.entity = context.entity;
        settings.dynamicPage = context.dynamicPage;
        settings.setVisibleEntityNames((Vector) rule("visibleEntities").clone());
        settings.setReadOnlyEntityNames((Vector) rule("readOnlyEntities").clone());
        Vector pageNames = new Vector(dynamicPages().keySet());
        Collections.sort(pageNames);
        settings._dynamicPageNames = pageNames;
        settings.setComponentsInApplicationWrapper((Vector) _components.clone());
        settings.serverDirty = _dirty;
        settings.framesActive = "YES".equals(_data.get("framesActive"));
        settings.startupTask = (String) _data.get("startupTask");
        settings.startupEntity = (String) _data.get("startupEntity");
        settings.areCurrentSettings = key(context).equals(key(startupContext()));
        Vector model = modelProperties(context.entity, "");
        if (custom != null) {
            for (Enumeration e = custom.properties().elements(); e.hasMoreElements();)
                settings.addProperty((Property) e.nextElement());
            for (Enumeration e = model.elements(); e.hasMoreElements();) {
                Property property = (Property) e.nextElement();
                property.setVisibility(false);
                if (custom.propertyForName(property.propertyName()) == null) settings.addProperty(property);
            }
        } else {
            for (Enumeration e = model.elements(); e.hasMoreElements();) settings.addProperty((Property) e.nextElement());
        }
        settings.setDataTypes(custom != null && custom.dataTypes() != null ? custom.dataTypes() : dataTypes(context.task));
        PageConfiguration page = custom != null && custom.pageConfiguration != null ? custom.pageConfiguration : defaultPage(context.task);
        page.setAlternativePagesInFramework((Vector) templates(context.task).clone());
        page.setStaticPageAvailableInRuntime(page.staticPage() && _components.contains(page.componentName()));
        settings.pageConfiguration = page;
        Requirements.set((Vector) _data.get("tasksRequiringEntity"));
        return settings;
    }

    /** Settings keeps the tasks needing an entity in a protected static, written into every archive. */
    private static class Requirements extends Settings {
        static void set(Vector tasks) {
            StringBuffer buffer = new StringBuffer();
            for (Enumeration e = tasks.elements(); e.hasMoreElements();) buffer.append(e.nextElement()).append(' ');
            _requiresEntity = buffer.toString();
        }
    }

    private Vector templates(String task) {
        Vector templates = (Vector) _templates.get(task);
        return templates != null ? templates : new Vector();
    }

    private PageConfiguration defaultPage(String task) {
        PageConfiguration page = new PageConfiguration();
        if (!templates(task).isEmpty()) page.setComponentName((String) templates(task).elementAt(0));
        page.setStaticPage(false);
        page.setActions(new Vector());
        return page;
    }

    // Model

    private Vector entity(String name) {
        return name == null ? null : (Vector) ((Hashtable) _data.get("entities")).get(name);
    }

    /** The entity's attributes (shown by default) and relationships (hidden), not yet completed. */
    private Vector modelProperties(String entityName, String keyPathPrefix) {
        Vector properties = new Vector();
        Vector entity = entity(entityName);
        if (entity == null) return properties;
        for (Enumeration e = entity.elements(); e.hasMoreElements();) {
            Hashtable description = (Hashtable) e.nextElement();
            String name = (String) description.get("name");
            String destination = (String) description.get("destination");
            int type = destination == null ? Property.ATTRIBUTE
                    : "YES".equals(description.get("toMany")) ? Property.TO_MANY_RELATIONSHIP : Property.TO_ONE_RELATIONSHIP;
            properties.addElement(new Property(keyPathPrefix + name, displayName(name), destination == null && keyPathPrefix.length() == 0,
                    type, destination == null ? (String) description.get("type") : destination, null, null));
        }
        return properties;
    }

    /** "dateReleased" gives "Date Released". */
    private static String displayName(String name) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i == 0) c = Character.toUpperCase(c);
            else if (Character.isUpperCase(c)) buffer.append(' ');
            buffer.append(c);
        }
        return buffer.toString();
    }

    private Vector children(String entityName, String keyPath) {
        String destination = entityName;
        for (StringTokenizer t = new StringTokenizer(keyPath, "."); t.hasMoreTokens();) {
            String name = t.nextToken();
            String next = null;
            Vector entity = entity(destination);
            for (Enumeration e = entity != null ? entity.elements() : new Vector().elements(); e.hasMoreElements();) {
                Hashtable description = (Hashtable) e.nextElement();
                if (name.equals(description.get("name"))) next = (String) description.get("destination");
            }
            if (next == null) throw new IllegalArgumentException(keyPath + " is not a relationship of " + entityName);
            destination = next;
        }
        return modelProperties(destination, keyPath + ".");
    }

    /** Components that can show the property for the task; the first is the default. */
    private Vector componentsFor(String task, int type, String valueType) {
        Hashtable table = (Hashtable) _data.get("edit".equals(task) || "query".equals(task) ? "editComponents" : "displayComponents");
        String key = type == Property.TO_ONE_RELATIONSHIP ? "toOne" : type == Property.TO_MANY_RELATIONSHIP ? "toMany" : valueType;
        Vector components = (Vector) table.get(key);
        return (Vector) (components != null ? components : (Vector) table.get("java.lang.String")).clone();
    }

    private ComponentConfiguration defaultConfiguration(Vector components, String destination) {
        ComponentConfiguration configuration = new ComponentConfiguration();
        configuration.setComponentName((String) components.elementAt(0));
        Vector keys = new Vector();
        for (Enumeration e = modelProperties(destination, "").elements(); e.hasMoreElements();) {
            Property property = (Property) e.nextElement();
            if (property.type() == Property.ATTRIBUTE) keys.addElement(property.propertyName());
        }
        configuration.setChoices(keys);
        if (!keys.isEmpty()) configuration.setKeyWhenRelationship((String) keys.elementAt(0));
        return configuration;
    }

    /** getProperty: the property with its component configuration, from the rules or the defaults. */
    private Property completeProperty(Settings context, Property property) {
        if (property == null) throw new IllegalArgumentException("No property to complete");
        Settings custom = customSettings(context);
        Property stored = custom != null ? custom.propertyForName(property.propertyName()) : null;
        if (stored != null && stored.componentConfiguration() != null)
            return new Property(property.propertyName(), property.displayName(), property.visibility(), property.type(), property.valueType(),
                    stored.componentConfiguration(), stored.alternativeComponentsInFramework());
        Vector components = componentsFor(context.task, property.type(), property.valueType());
        return new Property(property.propertyName(), property.displayName(), property.visibility(), property.type(), property.valueType(),
                defaultConfiguration(components, property.valueType()), components);
    }

    /** One complete property for each kind of value, configured for all entities. */
    private Vector dataTypes(String task) {
        Vector kinds = new Vector(((Hashtable) _data.get("displayComponents")).keySet());
        Collections.sort(kinds);
        Vector dataTypes = new Vector();
        for (Enumeration e = kinds.elements(); e.hasMoreElements();) {
            String kind = (String) e.nextElement();
            int type = "toOne".equals(kind) ? Property.TO_ONE_RELATIONSHIP : "toMany".equals(kind) ? Property.TO_MANY_RELATIONSHIP : Property.ATTRIBUTE;
            Vector components = componentsFor(task, type, kind);
            dataTypes.addElement(new Property(kind, kind, true, type, kind, defaultConfiguration(components, null), components));
        }
        return dataTypes;
    }

    // Generation

    /** Freezes the page into a component of the application, or makes a template of it. */
    private void generate(Settings settings, boolean template) {
        Settings context = context(settings);
        String name = settings.pageConfiguration != null ? settings.pageConfiguration.componentName() : null;
        Hashtable components = (Hashtable) _clientConfiguration.get("components");
        if (name == null || name.length() == 0 || _components.contains(name) || components.containsKey(name))
            throw new IllegalArgumentException("Cannot generate " + name + ": the name is empty or already taken");
        Hashtable description = new Hashtable();
        if (template) {
            Settings custom = customSettings(context);
            String source = (custom != null && custom.pageConfiguration != null ? custom.pageConfiguration : defaultPage(context.task)).componentName();
            if (components.get(source) != null) description = (Hashtable) copy(components.get(source));
            description.put("inspectionInformation", "Template " + name + ", generated from " + source + ".");
            if (_templates.get(context.task) == null) _templates.put(context.task, new Vector());
            templates(context.task).addElement(name);
        } else {
            description.put("page", "yes");
            description.put("supportsPropertyConfiguration", "no");
            description.put("inspectionInformation", "Component " + name + ", frozen from the " + context.task + " page for " + context.entity + ".");
            // Only the name is recorded, in the component list and in the client configuration's
            // component table; no component source is written, unlike a real assistant server,
            // which writes the frozen page into the application as a component.
            _components.addElement(name);
        }
        components.put(name, description);
        takeSettings(settings);
    }

    // Refresh

    private Vector refreshTargets(String session) {
        Vector targets = (Vector) _refreshTargets.get(session);
        if (targets == null) _refreshTargets.put(session, targets = new Vector());
        return targets;
    }

    /** The page applet never speaks, so every silent connection is told too. */
    private void refresh(String session) {
        AssistantPacket refresh = new AssistantPacket();
        refresh.action = "refresh";
        refresh.sessionID = session;
        Settings current = startupContext();
        refresh.url = "/page?task=" + current.task + "&entity=" + current.entity;
        Vector targets = session != null ? (Vector) refreshTargets(session).clone() : new Vector();
        for (Enumeration e = ((Vector) _connections.clone()).elements(); e.hasMoreElements();) {
            Connection connection = (Connection) e.nextElement();
            if (!connection._spoken) targets.addElement(connection);
        }
        for (Enumeration e = targets.elements(); e.hasMoreElements();) {
            try { ((Connection) e.nextElement()).send(refresh); } catch (IOException ioe) {}
        }
        System.out.println("[" + session + "] refresh " + refresh.url + " sent to " + targets.size() + " applet(s)");
    }

    // Application port

    private void answerHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body;
        if (path.startsWith(ResourcePath)) {
            InputStream resource = AssistantServer.class.getResourceAsStream(ImagesOnClassPath + path.substring(ResourcePath.length()));
            if (resource == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = resource.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/gif");
        } else {
            // Every path outside ResourcePath gets this same one-paragraph page naming the path,
            // whereas a real application port would render the application's page for that URL.
            body = ("<html><body><p>Stand-in application page " + path + "</p></body></html>\n").getBytes("US-ASCII");
            exchange.getResponseHeaders().set("Content-Type", "text/html");
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Object copy(Object propertyList) {
        return new PropertyListParser().propertyListFromString(PropertyListUtilities.stringFromPropertyList(propertyList));
    }
}

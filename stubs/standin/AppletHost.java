// Stand-in for the web browser that holds the assistant applets (outside code: no applet-capable
// browser can be had here). It does the browser's part and no more: it creates the applet named on the
// command line, gives it an AppletStub and AppletContext with the WOKey.* parameters, a document base on
// this machine, getImage, showStatus and a showDocument that prints the URL and the target, puts it in a
// Frame, and calls init() and start().
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost implements AppletStub, AppletContext {
    private final Hashtable _parameters = new Hashtable(); // lower-cased name -> value, as HTML matches them
    private final URL _documentBase;
    private final Applet _applet;
    private final Frame _frame;
    private final Vector _shownDocuments = new Vector();
    private final Hashtable _streams = new Hashtable();
    private boolean _active = false;

    /** parameters: "name=value" each, e.g. "WOKey.assistantport=12000". */
    public AppletHost(String appletClassName, String[] parameters) throws ReflectiveOperationException, MalformedURLException {
        for (int i = 0; i < parameters.length; i++) {
            int equals = parameters[i].indexOf('=');
            if (equals < 1) throw new IllegalArgumentException("Not a name=value parameter: " + parameters[i]);
            _parameters.put(parameters[i].substring(0, equals).toLowerCase(), parameters[i].substring(equals + 1));
        }
        String applicationPort = getParameter("WOKey.applicationPort");
        _documentBase = new URL("http://localhost" + (applicationPort != null ? ":" + applicationPort : "") + "/");
        _applet = (Applet) Class.forName(appletClassName).getDeclaredConstructor().newInstance();
        _applet.setStub(this);
        _frame = new Frame(appletClassName.substring(appletClassName.lastIndexOf('.') + 1));
        _frame.add("Center", _applet);
        _frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { close(); }
        });
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: standin.AppletHost <applet class> [WOKey.name=value ...]");
            System.exit(2);
        }
        String[] parameters = new String[args.length - 1];
        System.arraycopy(args, 1, parameters, 0, parameters.length);
        AppletHost host = new AppletHost(args[0], parameters);
        host._frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) { System.exit(0); }
        });
        host.start();
    }

    /** Shows the frame, then init() and start(), as a browser does when it reaches the applet tag. */
    public void start() {
        _frame.setSize(700, 80);
        _frame.setVisible(true);
        _applet.init();
        _active = true;
        _applet.start();
        java.awt.Dimension size = _frame.getPreferredSize();
        _frame.setSize(Math.max(size.width, 300), Math.max(size.height, 80));
        _frame.validate();
    }

    public void close() {
        _active = false;
        _applet.stop();
        _applet.destroy();
        _frame.dispose();
    }

    public Applet applet() { return _applet; }

    public Frame frame() { return _frame; }

    /** "URL target" for every showDocument so far. */
    public Vector shownDocuments() { return _shownDocuments; }

    // AppletStub

    public boolean isActive() { return _active; }

    public URL getDocumentBase() { return _documentBase; }

    public URL getCodeBase() { return _documentBase; }

    public String getParameter(String name) { return (String) _parameters.get(name.toLowerCase()); }

    public AppletContext getAppletContext() { return this; }

    public void appletResize(int width, int height) { _applet.setSize(width, height); }

    // AppletContext

    public AudioClip getAudioClip(URL url) { return null; }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    public Applet getApplet(String name) { return name.equals(getParameter("name")) ? _applet : null; }

    public Enumeration getApplets() {
        Vector applets = new Vector();
        applets.addElement(_applet);
        return applets.elements();
    }

    public void showDocument(URL url) { showDocument(url, "_self"); }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument " + url + " " + target);
        _shownDocuments.addElement(url + " " + target);
    }

    public void showStatus(String status) { System.out.println("status: " + status); }

    public void setStream(String key, InputStream stream) throws IOException {
        if (stream == null) _streams.remove(key);
        else _streams.put(key, stream);
    }

    public InputStream getStream(String key) { return (InputStream) _streams.get(key); }

    public Iterator getStreamKeys() { return _streams.keySet().iterator(); }
}

/*
 * Serves as the applet in the page being edited. It collects key/value pairs delivered to it,
 * keeps a connection through an AssistantClient, and creates the WebAssistant window when needed.
 * takeValueForKey caches each non-null value in _receivedKeys and also updates fields such as the
 * session ID and ports. When the window is first created, passReceivedKeys copies that cache into
 * the new AssistantApplet before its init and start run. sessionId and port wait until another
 * thread has stored a value. Packets from the server go to responseTo, which can reload the main
 * frame or show the assistant window again.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.utils.AlertDialog;
import com.apple.client.directtoweb.utils.ResourceManager;
import com.apple.client.directtoweb.utils.Services;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
    An Applet representing the page that is being modified. This applet
	also launches the AssistantApplet.
 */
public class AssistantPageApplet extends Applet implements ClientInterface, D2WAssociationDestination {

    /**
     * Holds every non-null value given to takeValueForKey, except resourcePathURL.
     * passReceivedKeys replays it into the assistant. With capacity 10 and load factor 1, it
     * rehashes only when an eleventh entry is added.
     */
    Hashtable _receivedKeys = new Hashtable(10, 1);
    private Button _goButton;
    private TextField _statusField = new TextField(80);
    private boolean _resourcesAreHere = false;
    private boolean _buttonsAreCreated = false;
    /**
     * Volatile so the polling loop in sessionId sees a value written by another thread.
     */
    private volatile String _sessionID;
    /**
     * Zero means not yet received. The polling loop in port reads it, so it is volatile.
     */
    private volatile int _port;
    private int _applicationPort;
    private AssistantClient _client;
    private String _currentUrl;
    private boolean _alreadyInitialized = false; // init may be called more than once; only set up the first time
    private AssistantApplet _assistantApplet;

    /**
     * init can run more than once, and the flag stops a second client or UI from being built.
     * Initial association values are taken before the client, buttons and assistant window are set
     * up.
     */
    public void init() {
        super.init();
        if (! _alreadyInitialized) {
            D2WAssociation.takeInitialValues(this);
            _alreadyInitialized = true;
            //Finish setup
            setLayout(new GridBagLayout());
            showStatus("Creating connection with the server");
            _client = new AssistantClient(this);
            showStatus("Creating UI objects");
            initButtons();
            // The assistant window opens right away at startup. The button reopens it later.
            showAssistantFrame();
        }
    }

    public void finalize() throws Throwable {
    	_client = null;
    	super.finalize();
    }
    
    public void connected() {
        showStatus("Connected to server..");
    }

    /**
     * Relies on init having created _assistantApplet and _client. The assistant is hidden and
     * stopped before the client connection stops.
     */
    public void stop() {
        _assistantApplet.frame().setVisible(false);
        _assistantApplet.stop();
        _client.stop();
        super.stop();
    }

    public String sessionId() {
    	// not pretty, but you have to wait on the connection...
        if (_sessionID == null) {
            // Sleeps in 10 ms steps until a session ID is stored. An interrupt is ignored and the
            // loop goes on, so the call blocks until a value arrives.
            while (_sessionID == null) {
				try { Thread.currentThread().sleep(10); } catch (InterruptedException e) {}
			}
        }
        return _sessionID;
    }
    
    public int port() {
    	// not pretty, but you have to wait on the connection...
        if (_port == 0) {
			// Any nonzero value stored through the assistantPort key ends the wait. For example,
			// "8080" parsed by takeValueForKey sets _port to 8080.
			while (_port == 0) {
				try { Thread.currentThread().sleep(10); } catch (InterruptedException e) {}
			}
        }
        return _port;
    }

		/**
		 * Returns the cached value, or an empty string for a key never received, so callers never
		 * get null.
		 */
		public synchronized Object valueForKey(String key){
					Object value;

					value = _receivedKeys.get(key);

					if(value == null){
							value = "";
					}
					return value;
	   }

    /**
     * A resourcePathURL value creates the resource manager and returns early, so it is never
     * cached. Recognized keys also update their fields. Unrecognized keys are only cached.
     */
    public synchronized void takeValueForKey(Object value, String key) {
			if (key.equals("resourcePathURL")) {
				//We should not be receiving anything else than String
				setResourcePathURL((String)value);
				return;
			} else if (key.equals("sessionID")) {
				_sessionID = (String)value;
			} else if (key.equals("currentUrl")) {
				_currentUrl = (String)value;
			} else if (key.equals("assistantPort")) {
				_port = Integer.parseInt((String)value);
			} else if (key.equals("applicationPort")) {
				_applicationPort = Integer.parseInt((String)value);
			}
			// A null value leaves any earlier cached value for that key in place.
			if(value != null) // nulls should be handled here, not by user
				_receivedKeys.put(key, value);
	   }

		/**
		 * Lists the ten key names this applet reports, in a new Vector built on each call.
		 */
		public Vector keys(){
					Vector keys = new Vector(8);
					keys.addElement("resourcePathURL");
					keys.addElement("entities");
					keys.addElement("currentUrl");
					keys.addElement("tasks");
					keys.addElement("dynamicPages");
					keys.addElement("currentSettings");
					keys.addElement("assistantPort");
					keys.addElement("applicationPort");
					keys.addElement("sessionID");
					keys.addElement("reconnect");
					return keys;
	  }

    /**
     * Hashtable enumeration order is unspecified, so the assistant gets the pairs in no fixed
     * order. This runs before the assistant's init.
     */
    void passReceivedKeys(AssistantApplet assistantApplet) {
				Enumeration keyEnum = _receivedKeys.keys();
				Object key;
				Object value;

				while(keyEnum.hasMoreElements()){
							key = keyEnum.nextElement();
							value = _receivedKeys.get(key);

							assistantApplet.takeValueForKey(value, (String)key);
	 			}
    }

    /**
     * Builds the shared ResourceManager only if this applet has not made one and Services holds
     * none yet.
     */
    void setResourcePathURL(String rpurl) {
        if (_resourcesAreHere) return;
        if (Services.resourceManagerCanBeNull() == null) {
            ResourceManager rm = new ResourceManager(this, rpurl);
            _resourcesAreHere = true;
            Services.newResourceManager(rm);
        }
    }
    /**
     * Works like the String variant, but also passes the host of the page's document base.
     */
    public void setResourcePathURL(URL rpurl) {
        if (_resourcesAreHere) return;
        if (Services.resourceManagerCanBeNull() == null) {
            ResourceManager rm = new ResourceManager(this, rpurl, getDocumentBase().getHost());
            _resourcesAreHere = true;
            Services.newResourceManager(rm);
        }
    }

    boolean resourcesAreHere() {
        return _resourcesAreHere;
    }

    /**
     * Repeat calls do nothing. Only the status field has nonzero weights and BOTH fill, so it
     * takes the spare space while the button keeps its size.
     */
    void initButtons() {
        if (_buttonsAreCreated) {
            return;
        }
        _goButton = new Button("Show WebAssistant");
        Services.addToGridBag(this, _goButton, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 0, 10, 0, 10);
        Services.addToGridBag(this, _statusField, 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 10);
        setVisible(true);
        _buttonsAreCreated = true;
    }

    /**
     * Returns true only for the go button, so other events are left unhandled here.
     */
    public boolean action(Event event, Object object) {
        if (event.target == _goButton) {
            showAssistantFrame();
            return true;
        }
        return false;
    }

    /**
     * The AssistantApplet is built only on the first call, with a wait cursor on the page's frame
     * meanwhile. Cached keys are passed in before its init runs. Later calls just show the
     * existing frame.
     */
    void showAssistantFrame() {
        if (_assistantApplet == null) {
            showStatus("Creating WebAssistant window...");
            Services.getFrame(this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            _assistantApplet = new AssistantApplet(this);
            passReceivedKeys(_assistantApplet);
            _assistantApplet.init();
            _assistantApplet.start();
            Services.getFrame(this).setCursor(Cursor.getDefaultCursor());
        }
        showStatus("Showing WebAssistant window...");
        _assistantApplet.frame().show();
    }

    public void signalError(String errorMessage) {
        showStatus(errorMessage);
    }

    /**
     * Null messages are dropped. Otherwise the text goes to both the status field and the browser
     * status line.
     */
    public void showStatus(String message) {
        if (message == null) {
            return;
        }
        try {
            _statusField.setText(message);
            super.showStatus(message);
        } catch (NullPointerException e) {
            // the applet context may not be available yet; ignore
        }
    }

    /**
     * Resolves url against the document base, loads it into the frame named MainFrame, then brings
     * this applet's frame forward. A malformed URL is reported in an alert dialog instead.
     */
    void refresh(String url) {
        try {
            showStatus("Refreshing main frame..");
            getAppletContext().showDocument(new URL(getDocumentBase(), url), "MainFrame");
            setVisible(true);
            Services.getFrame(this).toFront();
        } catch (MalformedURLException e) {
            (new AlertDialog(Services.getFrame(this), "Could not refresh with " + url + ": " + e)).show();
        }
    }

	    /**
	     * Handles "refresh", which acts only when a url is present, and "showAssistant". Other
	     * actions are ignored. Every path returns null, so no reply packet is produced.
	     */
	    public AssistantPacket responseTo(AssistantPacket packet) {
	        if ("refresh".equals(packet.action)) {
	            if (packet.url != null) {
	                refresh(packet.url);
	            }
	            return null;
	        }
	        if ("showAssistant".equals(packet.action)) {
	            showStatus("Showing WebAssistant window...");
	            _assistantApplet.frame().show();
	            return null;
	        }
	        return null;
	    }
	
}

/*
 * Applet that registers with the assistant server as a refresh target and reloads its page when
 * told to. Values arrive from the page through takeValueForKey for the names returned by keys;
 * init then sends a "refreshTarget" packet carrying the session id. responseTo later handles
 * "refresh" packets by showing the packet's URL, or the last current URL, in the same frame.
 * sessionId and port block until their values have been received, so they depend on
 * takeValueForKey being called, possibly from another thread.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.utils.AlertDialog;
import com.apple.client.directtoweb.utils.ResourceManager;
import com.apple.client.directtoweb.utils.Services;

import java.applet.Applet;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class RemoteControl extends Applet
        implements ClientInterface,
        D2WAssociationDestination {

    /**
     * Holds every non-null value received; valueForKey turns a missing key into "".
     */
    Hashtable _receivedKeys = new Hashtable(10,1);
    /**
     * Written by takeValueForKey and read in the waiting loops of sessionId and port; volatile
     * lets those loops see the new value.
     */
    private volatile String _sessionID;
    private volatile int _port;
    private int _applicationPort;
    private AssistantClient _client;
    private boolean _alreadyInitialized=false;
    private String _currentUrl;
    private boolean _resourcesAreHere=false;
    
    public void init() {
        super.init();
        // The flag keeps setup and the registration packet to once per applet instance, even if
        // init runs again.
        if (!_alreadyInitialized) {
            //setup values from page
            D2WAssociation.takeInitialValues(this);
            _alreadyInitialized=true;
            _client=new AssistantClient(this);
            try {
               
                AssistantPacket packet=new AssistantPacket();
                packet.action="refreshTarget";
                // sessionId blocks here until the page has supplied the session id.
                packet.sessionID=sessionId();
                showStatus("Pinging server..");
                _client.sendPacket(packet);
            } catch (IOException ioException) {
                new AlertDialog(Services.getFrame(this),
                        "Could not identify myself as a refresh target: "+ioException).show();
            }
        }
        
    }

    public void finalize() throws Throwable {
        _client=null;
        super.finalize();
    }  

    public void connected() {
        showStatus("Connected to server..");
    }

    
    public void stop() {
        _client.stop();
        super.stop();
    }
    /**
     * Polls every 10 ms, printing a line each time, until the value is set; it never returns null.
     */
    public String sessionId() {
        if (_sessionID==null) 
            while (_sessionID==null) {
                try {
                    System.out.println("Waiting for session id");
                    Thread.currentThread().sleep(10);
                } catch (InterruptedException e) {}
            }
        return _sessionID;
    }
    
    public int port() {
        // Zero counts as "not yet received", so a port of 0 would make this wait forever.
        if (_port==0)
            while (_port==0) {
                try {
                    Thread.currentThread().sleep(10);
                } catch (InterruptedException e) {}
            }
        return _port;
    }    
    
    public synchronized Object valueForKey(String key) {
        Object returnValue=_receivedKeys.get(key);
        return returnValue==null?"":returnValue;
    }

    void setResourcePathURL(String resourcePathURL) {
        // _resourcesAreHere stops a second creation from this applet, and the null check leaves a
        // resource manager already held by Services in place.
        if (_resourcesAreHere) return;  // We don't want two ResourceManagers
        if (Services.resourceManagerCanBeNull()==null) {
        ResourceManager resourceManager = new ResourceManager(this,resourcePathURL);
        _resourcesAreHere=true;
        Services.newResourceManager(resourceManager);
        }
    }

    
    /**
     * Numeric keys go through parseInt, so "8080" sets the port to 8080 while a non-numeric string
     * throws before anything is stored.
     */
    public synchronized void takeValueForKey(Object value,String key) {
        //create name to value associations
        if (key.equals("resourcePathURL")) setResourcePathURL((String)value);
        else if (key.equals("sessionID")) _sessionID=(String)value;
        else if (key.equals("currentUrl")) _currentUrl=(String)value;
        else if (key.equals("assistantPort")) _port=Integer.parseInt((String)value);
        else if (key.equals("applicationPort")) _applicationPort=Integer.parseInt((String)value);
        // Null values are not stored because Hashtable rejects null values; valueForKey then
        // reports "" for them.
        if (value!=null) _receivedKeys.put(key,value); //add associations
    }  


    //to determine what associations to use
    public Vector keys() {
        // The keys requested from the page.
        Vector v = new Vector(8);
        v.addElement("currentUrl");
        v.addElement("assistantPort");
        v.addElement("applicationPort");
        v.addElement("sessionID");
        v.addElement("resourcePathURL");
        return v;
    }

    public void signalError(String error) {
    }
    
    public void showStatus(String status) {
        if (status==null) return;
        System.out.println("--- Status: "+status);
    }
    
    void refresh(String url) {
        try {
        showStatus("Refreshing main frame with "+url);
        // Resolves the URL against the applet's document base and replaces the current page with
        // it.
        getAppletContext().showDocument(new URL(getDocumentBase(),url),"_self");
        setVisible(true);          
        Services.getFrame(this).toFront();
        } catch (MalformedURLException e) {
            new AlertDialog(Services.getFrame(this),
                    "Could not refresh with "+url+": "+e).show();
        }
    }
    
    public AssistantPacket responseTo(AssistantPacket packet) {
        if ("refresh".equals(packet.action)) {
            if (packet.url!=null) {
                refresh(packet.url);
            } else if (_currentUrl!=null) {
                refresh(_currentUrl);
            }
        }
        // No reply packet is ever sent back.
        return null;
    }

}

package com.apple.client.directtoweb.utils;

import java.applet.Applet;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the assistant's images from the resource place the page names, through the applet that
 * was given, and knows the host of the assistant server: the host the resources come from.
 */
public class ResourceManager {

    private Applet _applet;
    private URL _resourceURL;
    private String _host;

    /**
     * The path is taken relative to the applet's document base, so it may be a full URL or a path
     * on the page's server. A null path means the applet's code base.
     */
    public ResourceManager(Applet applet, String resourcePathURL) {
        _applet = applet;
        if (resourcePathURL == null) {
            _resourceURL = applet.getCodeBase();
        } else {
            if (!resourcePathURL.endsWith("/"))
                resourcePathURL = resourcePathURL + "/";
            try {
                _resourceURL = new URL(applet.getDocumentBase(), resourcePathURL);
            } catch (MalformedURLException exception) {
                System.err.println("Invalid resource path " + resourcePathURL + ": " + exception);
                _resourceURL = applet.getCodeBase();
            }
        }
    }

    public ResourceManager(Applet applet, URL resourceURL, String host) {
        _applet = applet;
        _resourceURL = resourceURL;
        _host = host;
    }

    /**
     * Whatever the applet's getImage gives for the name under the resource place; an image that
     * cannot be had is reported by AWT the usual way.
     */
    public Image imageNamed(String name) {
        return _applet.getImage(_resourceURL, name);
    }

    /**
     * The host given to the constructor, else the resource place's host, else the document
     * base's host.
     */
    public String hostName() {
        if (_host != null)
            return _host;
        if (_resourceURL != null && _resourceURL.getHost().length() > 0)
            return _resourceURL.getHost();
        return _applet.getDocumentBase().getHost();
    }
}

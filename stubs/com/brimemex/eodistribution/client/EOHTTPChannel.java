// Stand-in for the distribution framework's HTTP channel (outside code, not shipped with this project): only
// the mime type that client requests are sent with. The stand-in store has no channel to send them on.
package com.brimemex.eodistribution.client;

public class EOHTTPChannel {
    public static String _EOJavaClientMimeType = "x-eojavaclient";
}

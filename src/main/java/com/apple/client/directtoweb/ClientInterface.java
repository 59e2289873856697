package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;

/**
 * What an AssistantClient needs from the applet it serves: the assistant port to connect to,
 * notice of the connection and of its loss, and an answer to each packet the server sends
 * unasked. A null answer sends nothing back.
 */
interface ClientInterface {
    public int port();
    public void connected();
    public void signalError(String localizedString);
    public AssistantPacket responseTo(AssistantPacket packet);
}

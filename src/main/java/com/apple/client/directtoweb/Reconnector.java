/*
 * Background thread that keeps retrying a connection to the assistant server until one succeeds.
 * Every five seconds it opens a socket to the resource manager's host on the port given by
 * setPort, sends a fixed HTTP GET with an empty body and waits for one byte of reply. On that byte
 * it runs the done callback, prints a notice and ends.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.Services;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class Reconnector extends Thread {
    private int _port;
    private Command _doneCallback;
    
    public Reconnector(Command doneCallback) {
        _doneCallback=doneCallback;
    }
    public void setPort(int port) {
        _port=port;
    }
    public void run() {
        boolean connected = false;
        while (!connected) {
        Socket socket = null;
        try {
            // Wait before each connection attempt
                sleep(5000);
        String hostName=Services.resourceManager().hostName();
        socket = new Socket(hostName,_port);
        DataInputStream is =
           new DataInputStream(socket.getInputStream());
        DataOutputStream os =
           new DataOutputStream(socket.getOutputStream());
        os.writeBytes("GET /cgi-bin/WebObjects/xxx.woa/wa/D2WActions/openWebAssistant HTTP/1.0\r\n");
        os.writeBytes("Content-length: 0\r\n\r\n ");
        // Blocks until the server answers; a closed stream throws an EOFException, which is an
        // IOException and leads to another attempt.
        is.readByte();// read byte from stream
        _doneCallback.doIt();
        System.out.println("Re-Connected to WebAssistant server "+socket.getInetAddress()+" on port "+_port);
        connected = true;
        } catch (IOException e) {
            System.out.println("WebAssistant could not connect to server"+e);
        } catch (InterruptedException | RuntimeException re) {
            
        } finally {
            // The socket is closed after every attempt, successful or not.
            try { if (socket != null) socket.close(); } catch (IOException e) {}
        }
        }
    }

}

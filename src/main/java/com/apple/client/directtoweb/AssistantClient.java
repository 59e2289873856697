package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.utils.AlertDialog;
import com.apple.client.directtoweb.utils.Services;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

class AssistantClient extends Thread {
  /**
   * this implements the client side of the assistant communication.
   * It is essentially a pair of
   * communication queues and some simple processing of incoming
   * packets.
   * 
   * Sending a packet is done through sendPacketAndWaitForResponse(), 
   * and receiving a packet is done through the responseTo() method of the ClientInterface
   * object, passed as a parameter to the AssistantClient constructor.
   */

  public static final String resourcePathURLKey ="resourcePathURL";
  public static final String currentURLKey = "currentUrl"; // NON-NLS
  public static final String entitiesKey = "entities";
  public static final String tasksKey = "tasks";
  public static final String dynamicPagesKey = "dynamicPages";
  public static final String currentSettingsKey = "currentSettings";
  public static final String assistantPortKey = "assistantPort";
  public static final String applicationPortKey = "applicationPort";
  public static final String sessionIDKey = "sessionID";
  public static final String reconnectKey = "reconnect";
  
  private Socket _socket;
  private DataInputStream _in;
  private DataOutputStream _out;
  private ClientInterface _client;
  /**
   * Replies for sendPacketAndWaitForResponse, parked here until the waiting caller removes them.
   */
  private Hashtable _incomingPacketsByIds = new Hashtable(15);   // IDs (Integers) -> AssistantPacket
  /**
   * FIFO queue drained by run(). It holds packets with ID 0 and replies that have a registered
   * callback.
   */
  private Vector _incomingPackets = new Vector(15);
  private Hashtable _registeredCallbacks = new Hashtable(15); // IDs (Integers) -> AssistantPacket.ReceptionCallback
  
  /**
   * Runs on its own thread and only reads from the socket. A RuntimeException from one packet
   * shows an alert and reading goes on. An IOException closes the connection and ends the loop for
   * good.
   */
  class PacketDecoder implements Runnable {
    public void run() {
      for (;;) try {
          AssistantPacket p = null;
          try {
              p = AssistantPacket.readFromInputStream(_in, ClientArchivingDelegate.instance);
            
              // responses awaited without a callback are parked by ID
              if ((p.packetID != 0) &&
                  (_registeredCallbacks.get(new Integer(p.packetID)) == null)) {
                _incomingPacketsByIds.put(new Integer(p.packetID), p);
            } else _incomingPackets.addElement(p);
            
            } catch (java.lang.RuntimeException e) {
              e.printStackTrace(System.err);
              (new AlertDialog(Services.getFrame(Services.getApplet()),
                              "Communication Error: "
                           + e
                           + "\n\n You should close this Assistant and launch a new one!")).show();

            }

         } catch (java.io.IOException e) {
          closeConnection();
          _client.signalError("The connection with the server was severed: "
          + e);
            break;
         }

     }
  }

  /**
   * client.connected() is called before either thread starts. A failed connection becomes an
   * IllegalStateException, so no thread is left running.
   */
  public AssistantClient(ClientInterface client) {
    _client = client;

     try {
       String hostName = Services.resourceManager().hostName();
       int port = _client.port();
       
       System.out.println("Attempting to connect to "
                          + hostName
                          + " on port " + port);

       _socket = new Socket(hostName, port);
       _in = new DataInputStream(_socket.getInputStream());
       _out = new DataOutputStream(_socket.getOutputStream());
       
       System.out.println(
               "Connected to WebAssistant server "
                          + _socket.getInetAddress()
                          + " on port "
                          + _client.port());

       _client.connected();

       (new Thread(new PacketDecoder())).start();
       start(); // run() actually handles the incoming packets from the server
    
    } catch(java.io.IOException e) {
      throw new IllegalStateException("Could not connect " + e.getMessage());
     }
  }

  /**
   * Polls the queue every 50 ms, and stops once the queue is empty and the connection closed. An
   * IOException here can only come from sending a reply, and it stops dispatching.
   */
  public void run() {
    for (;;) try {
        AssistantPacket p = null;

        try {
            while (_incomingPackets.isEmpty()) {
                if (_socket.isClosed()) return;
                try {
                    sleep(50);
                } catch (InterruptedException e) {
                  System.err.println("AssistantClient.run: caught "
                                     + e);
                  e.printStackTrace(System.err);
             }
          }

            synchronized (_incomingPackets) {
               p = (AssistantPacket)_incomingPackets.elementAt(0);
               _incomingPackets.removeElement(p);
         }

            if (p.packetID != 0) {
               Integer id = new Integer(p.packetID);
               AssistantPacket.ReceptionCallback callback = (AssistantPacket.ReceptionCallback)_registeredCallbacks.get(id);
                
                if(callback != null) {
                   // The callback is removed before it is called, so each registered callback
                   // fires at most once.
                   _registeredCallbacks.remove(id);
                  
                   callback.receivedPacket(p);
                } else throw new IllegalStateException(
                        "AssistantClient: got a non-null ID packet without a registered callback");
             } else {
               // A null response means the packet needs no reply.
               AssistantPacket response = _client.responseTo(p);

               if (response != null)
                       sendPacket(response);
            }

        } catch (java.lang.RuntimeException e) {
         e.printStackTrace(System.err);
            (new AlertDialog(Services.getFrame(Services.getApplet()),
                                 "Communication Error: "
                             + e
                             + "\n\n You should close this Assistant and launch a new one!")).show();

      }

     } catch (java.io.IOException e) {
      _client.signalError("The connection with the server was interrupted: "
                                         + e);
         break;
    }
  }

  void sendPacket(AssistantPacket p) throws IOException {
    p.sendToOutputStream(_out, ClientArchivingDelegate.instance);
  }

  /**
   * Blocks the caller, polling every 50 ms with no timeout, until the decoder parks a packet with
   * this ID. A closed connection with no such packet throws an IOException.
   */
  public AssistantPacket sendPacketAndWaitForResponse(AssistantPacket p) throws IOException {
    AssistantPacket response = null;
    Integer id = new Integer(AssistantPacket.newPacketID ());
  
    p.packetID = id.intValue();
    sendPacket(p);
  
    for (;;) if ((response = (AssistantPacket)_incomingPacketsByIds.get(id)) == null)
            try {
                if (_socket.isClosed() && _incomingPacketsByIds.get(id) == null) throw new IOException("The connection with the server is closed");
                sleep(50);
            } catch (InterruptedException e) {
                System.err.println("AssistantClient.sendPacketAndWaitForResponse: caught "+
                                    e);
                e.printStackTrace(System.err);
            }
        
    else break;
    _incomingPacketsByIds.remove(id);

    return response;
  }
  
  public void sendPacketAndRegisterCallback(AssistantPacket p, AssistantPacket.ReceptionCallback callback) 
  throws IOException {
    Integer id = new Integer(AssistantPacket.newPacketID());
  
    p.packetID = id.intValue();
    // The callback is registered before sending, so even an immediate reply is found by the
    // decoder and queued instead of parked.
    _registeredCallbacks.put(id, callback);
  
    sendPacket(p);
  }
  
  public void closeConnection() {
    // Errors on close are ignored. A read blocked on the socket then fails with an IOException,
    // which ends the decoder.
    try { _socket.close(); }
    catch (IOException e) {}
  }
  
  public void finalize()  throws java.lang.Throwable {
    closeConnection();
    _socket = null;
    super.finalize();
  }
}
